/*
 * Wraps requestPermission in a new lambda; crossinline allows capturing it there.
 */
package com.cyritix.froobly.mad.function.appusage

internal inline fun AppUsageRequestPermissionAction(crossinline requestPermission: () -> Unit): () -> Unit {
    return { requestPermission() }
}
