/*
 * Holds seven Compose snapshot state values (four ints and three longs), all starting at zero,
 * inside a ViewModel so they outlive configuration changes. Composables that read them recompose
 * when they change, and no code here writes them.
 */
package com.cyritix.froobly.mad.function.main.me.setting;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.lifecycle.ViewModel;

public final class SettingViewModel extends ViewModel {
    public final MutableIntState selectedIndex = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableLongState cacheSize = SnapshotLongStateKt.mutableLongStateOf(0L);
    public final MutableLongState junkSize = SnapshotLongStateKt.mutableLongStateOf(0L);
    public final MutableLongState totalSize = SnapshotLongStateKt.mutableLongStateOf(0L);
    public final MutableIntState itemCount = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableIntState scanState = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableIntState selectedCount = SnapshotIntStateKt.mutableIntStateOf(0);
}
