/*
 * Targets AppUsageActivity. RecallActionConfig uses it for the "cleaner/app_usage" entry.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.appusage.AppUsageActivity;

public final class AppUsageTarget extends ActivityTarget {
    public AppUsageTarget() {
        super(AppUsageActivity.class);
    }
}
