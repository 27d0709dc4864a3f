package com.cyritix.froobly.mad.function.files.ui.util

import coroutine.JobProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Each call of this lambda builds a separate CoroutineScope on Dispatchers.IO.
 */
internal val FileDeleteUtilsServiceScope = { CoroutineScope(Dispatchers.IO + JobProvider.newJob()) }
