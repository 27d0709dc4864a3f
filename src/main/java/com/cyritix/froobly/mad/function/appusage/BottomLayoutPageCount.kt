/*
 * Supplies a fixed page count of 2 through a function returning Int.
 */
package com.cyritix.froobly.mad.function.appusage

private object BottomLayoutPageCount : () -> Int {
    override fun invoke(): Int = 2
}
