/*
 * Returns a new NormalGarbageScanner each time it is invoked as a factory function.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.NormalGarbageScanner

internal object NormalGarbageScannerFactory : () -> NormalGarbageScanner {
    override fun invoke(): NormalGarbageScanner {
        return NormalGarbageScanner()
    }
}
