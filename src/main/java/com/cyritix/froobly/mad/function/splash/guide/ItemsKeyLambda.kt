/*
 * Turns a key function that takes an index and an item into a lookup that takes only the index. It
 * reads items[index] and passes both values on.
 */
package com.cyritix.froobly.mad.function.splash.guide

private class ItemsKeyLambda(
    private val key: Function2<Int, NoobGuideBean, Any>,
    private val items: List<NoobGuideBean>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        val item = items[index]
        return key.invoke(index, item)
    }

}
