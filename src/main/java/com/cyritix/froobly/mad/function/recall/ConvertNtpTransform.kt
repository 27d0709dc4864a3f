/*
 * Holds a function that returns its string argument unchanged, typed as CharSequence.
 */
package com.cyritix.froobly.mad.function.recall

@JvmField
val ConvertNtpTransform: (String) -> CharSequence = { value: String -> value }
