/*
 * Function object that builds a new NbScanController on each invocation.
 */
package com.cyritix.froobly.mad.function.security.scan

internal object NbScanControllerFactory : () -> NbScanController {

    override fun invoke(): NbScanController {
        return NbScanController()
    }

}
