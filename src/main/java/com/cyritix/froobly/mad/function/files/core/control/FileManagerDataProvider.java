package com.cyritix.froobly.mad.function.files.core.control;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * One shared instance, created lazily under a lock. It holds only the file-listing LiveData.
 */
public final class FileManagerDataProvider {
    public static final Lazy instance = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, FileManagerDataProvider$Companion$instance$2.INSTANCE);
    public final MutableLiveData filesLiveData = new MutableLiveData();

}
