/*
 * Turns an (index, item) key function into an index-only one by looking up items[index] and
 * passing both values.
 */
package com.cyritix.froobly.mad.function.main

import kotlin.jvm.internal.Lambda

internal class ItemKeyProvider(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any?>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke((index), items[index])
    }
}
