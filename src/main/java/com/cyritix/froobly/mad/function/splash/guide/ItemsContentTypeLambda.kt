/*
 * Gives every guide row a null content type, so all rows count as one type.
 */
package com.cyritix.froobly.mad.function.splash.guide

internal class ItemsContentTypeLambda(
    private val items: List<NoobGuideBean>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }

}
