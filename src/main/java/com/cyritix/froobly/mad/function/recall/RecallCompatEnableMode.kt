/*
 * Holds a function that returns the list 1, 2, 3, 4.
 */
package com.cyritix.froobly.mad.function.recall

@JvmField
val RecallCompatEnableMode: () -> List<Int> = { listOf(1,2,3,4) }
