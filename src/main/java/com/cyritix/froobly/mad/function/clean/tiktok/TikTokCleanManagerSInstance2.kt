/*
 * Single lazily created manager instance, reached through sInstance.
 */
package com.cyritix.froobly.mad.function.clean.tiktok

// 单例
class TikTokCleanManager private constructor(){

    companion object {
        val sInstance by lazy { TikTokCleanManager() }
    }
}
