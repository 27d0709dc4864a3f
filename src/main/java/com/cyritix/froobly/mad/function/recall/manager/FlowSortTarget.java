/*
 * Targets FlowSortActivity. RecallActionConfig uses it for the "cleaner/cellular_data" entry.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.flowmonitor.FlowSortActivity;

public final class FlowSortTarget extends ActivityTarget {
    public FlowSortTarget() {
        super(FlowSortActivity.class);
    }
}
