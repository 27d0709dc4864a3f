/*
 * Unchecked exception with no message; an error of this type makes isOnTheBlackList true.
 */
package com.cyritix.froobly.mad.function.ads.compose

class BlackListException : RuntimeException()
