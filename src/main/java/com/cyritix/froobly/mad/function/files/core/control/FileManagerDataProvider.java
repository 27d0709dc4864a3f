/*
 * A lazily created, lock-guarded singleton holding one LiveData of SelectItem lists. It has no
 * logic of its own, so holders of the instance set and observe that list directly.
 */
package com.cyritix.froobly.mad.function.files.core.control;

import androidx.lifecycle.MutableLiveData;

import com.cyritix.froobly.mad.function.files.core.models.SelectItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FileManagerDataProvider {
    public static final Lazy<FileManagerDataProvider> instance = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, FileManagerDataProvider::new);
    public final MutableLiveData<List<SelectItem>> filesLiveData = new MutableLiveData<>();

}
