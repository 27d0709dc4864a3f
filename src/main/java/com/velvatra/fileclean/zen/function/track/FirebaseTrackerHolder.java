/*
 * Holds the Application, a Lazy whose value is built only on first access, and a lastReportTime
 * field that starts at zero.
 */
package com.velvatra.fileclean.zen.function.track;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FirebaseTrackerHolder {
    public final Application application;
    public final Lazy sharedPrefsLazy;
    public long lastReportTime;

    public FirebaseTrackerHolder(Application application) {
        this.application = application;
        this.sharedPrefsLazy = LazyKt.lazy(new FirebaseTrackerConfiguration$_innerSp$2(this));
    }

}
