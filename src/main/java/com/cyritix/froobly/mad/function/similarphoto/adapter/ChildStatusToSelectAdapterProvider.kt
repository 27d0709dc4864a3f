/*
 * Each call returns the parent's child adapter for the captured position, nullable.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter

class ChildStatusToSelectAdapterProvider(private val parent: SimilarParentAdapter, private val position: Int) :
    () -> PhotoAdapter? {
    override fun invoke() = parent.getChildAdapter(position)
}
