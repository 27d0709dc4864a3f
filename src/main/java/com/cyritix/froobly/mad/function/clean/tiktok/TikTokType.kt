/*
 * Kinds of TikTok content handled by the cleaner; only video for now.
 */
package com.cyritix.froobly.mad.function.clean.tiktok

enum class TikTokType {
    VIDEO
}
