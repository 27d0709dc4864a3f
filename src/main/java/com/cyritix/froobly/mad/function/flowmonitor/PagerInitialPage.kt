/*
 * Returns the constant 2 each time it is called, for use as a starting page.
 */
package com.cyritix.froobly.mad.function.flowmonitor

object PagerInitialPage {
    operator fun invoke(): Int {
        return 2
    }
}
