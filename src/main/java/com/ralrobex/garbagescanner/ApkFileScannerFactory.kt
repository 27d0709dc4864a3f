/*
 * Returns a new ApkFileScanner each time it is invoked as a factory.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.ApkFileScanner

internal object ApkFileScannerFactory : () -> ApkFileScanner {
    override fun invoke(): ApkFileScanner {
        return ApkFileScanner()
    }
}
