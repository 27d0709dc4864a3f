package com.velvatra.fileclean.zen.function.track;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the maker's tracking SDK's lazy preferences of FirebaseTrackerHolder: the holder's
 * own private preferences file on its application.
 */
public final class FirebaseTrackerConfiguration$_innerSp$2 implements Function0<SharedPreferences> {
    private final FirebaseTrackerHolder holder;

    public FirebaseTrackerConfiguration$_innerSp$2(FirebaseTrackerHolder holder) {
        this.holder = holder;
    }

    @Override
    public SharedPreferences invoke() {
        return holder.application.getSharedPreferences("firebase_tracker", Context.MODE_PRIVATE);
    }
}
