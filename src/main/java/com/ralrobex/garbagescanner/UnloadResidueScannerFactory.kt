/*
 * Returns a new UnloadResidueScanner each time it is invoked as a factory function.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.UnloadResidueScanner

internal object UnloadResidueScannerFactory : () -> UnloadResidueScanner {
    override fun invoke(): UnloadResidueScanner {
        return UnloadResidueScanner()
    }
}
