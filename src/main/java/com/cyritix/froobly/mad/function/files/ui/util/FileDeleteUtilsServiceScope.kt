/*
 * Each call of this lambda builds a new IO-dispatched scope, in which SupervisorJob lets child
 * jobs fail independently.
 */
package com.cyritix.froobly.mad.function.files.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val FileDeleteUtilsServiceScope = { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
