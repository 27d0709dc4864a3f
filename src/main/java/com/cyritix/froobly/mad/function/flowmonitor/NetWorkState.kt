/*
 * Lists the connection kinds: Wi-Fi, cellular, or none.
 */
package com.cyritix.froobly.mad.function.flowmonitor

enum class NetWorkState { WIFI, CELLULAR, NONE }
