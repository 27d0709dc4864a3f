package com.cyritix.froobly.mad.function.recall

/**
 * Each call builds a new list holding 1, 2, 3, 4.
 */
private val RecallCompatEnableMode = { listOf(1,2,3,4) }
