/*
 * Two process-wide static maps; the first is presized for 5700 entries.
 */
package com.cyritix.froobly.mad.function.security.scan;

import java.util.HashMap;

public abstract class MacVendorTable {
    public static final HashMap vendorsByPrefix = new HashMap(5700);
    public static final HashMap vendorsByName = new HashMap();
}
