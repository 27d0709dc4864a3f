package com.cyritix.froobly.mad.function.main

import kotlin.jvm.internal.Lambda

// Content type lookup for the lazy row: every item shares the same (null) type.
internal class ItemTypeProvider(
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Throws for an index outside items; otherwise the result is always null.
     */
    override fun invoke(index: Int): Any? {
        val any = items[index]
        return null
    }
}
