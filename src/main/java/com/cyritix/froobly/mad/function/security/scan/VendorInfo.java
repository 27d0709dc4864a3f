/*
 * Immutable pair of a vendor string and an int macType, both fixed at construction.
 */
package com.cyritix.froobly.mad.function.security.scan;

public final class VendorInfo {
    public final String vendor;
    public final int macType;

    public VendorInfo(String shortMac, String vendor, int macType) {
        this.vendor = vendor;
        this.macType = macType;
    }
}
