/*
 * Function object that returns a new, empty, mutable header map on every call.
 */
package com.cyritix.froobly.mad.function.recall.manager.entity

internal object PreloadImageBeanHeaderFactory : () -> Map<String, String> {

    override fun invoke(): Map<String, String> {
        return mutableMapOf<String, String>()
    }

}
