/*
 * Returns a new AppCacheScanner each time it is invoked as a factory.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.AppCacheScanner

internal object AppCacheScannerFactory : () -> AppCacheScanner {
    override fun invoke(): AppCacheScanner {
        return AppCacheScanner()
    }
}
