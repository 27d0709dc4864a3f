/*
 * Defines a top-level no-argument callback that does nothing when invoked.
 */
package com.cyritix.froobly.mad.function.main.me.setting

val UsageRecordsPageContentWidget1: () -> Unit = { }
