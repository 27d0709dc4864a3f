/*
 * Returns a new AdGarbageScanner each time it is invoked as a factory.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.AdGarbageScanner

internal object AdGarbageScannerFactory : () -> AdGarbageScanner {
    override fun invoke(): AdGarbageScanner {
        return AdGarbageScanner()
    }
}
