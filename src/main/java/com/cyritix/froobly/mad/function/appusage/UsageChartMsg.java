/*
 * Immutable snapshot of chart data: a list of per-app usage entries plus a maximum value, a
 * creation time and a total, with equality, hashing and string form over all four fields.
 */
package com.cyritix.froobly.mad.function.appusage;

import java.util.List;

public final class UsageChartMsg {
    public final long createTime;

    public final List<UsageMsg> data;

    public final long maxValue;

    public final long total;

    public UsageChartMsg(List<UsageMsg> data, long maxValue, long createTime, long total) {
        this.data = data;
        this.maxValue = maxValue;
        this.createTime = createTime;
        this.total = total;
    }

    public int hashCode() {
        int hashCode = this.data.hashCode();
        // Combines the fields with multiplier 31 in the order data, maxValue, createTime, total.
        // data must be non-null, because its hashCode is called directly.
        return Long.hashCode(this.total) + (((hashCode * 31 + Long.hashCode(this.maxValue)) * 31) + Long.hashCode(this.createTime)) * 31;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageChartMsg)) {
            return false;
        }
        UsageChartMsg usageChartMsg = (UsageChartMsg) obj;
        // List equality compares elements in order, using UsageMsg.equals for each pair.
        return java.util.Objects.equals(this.data, usageChartMsg.data) && this.maxValue == usageChartMsg.maxValue && this.createTime == usageChartMsg.createTime && this.total == usageChartMsg.total;
    }

    public String toString() {
        return "UsageChartMsg(data=" + this.data + ", maxValue=" + this.maxValue + ", createTime=" + this.createTime + ", total=" + this.total + ")";
    }
}
