/*
 * Shared INSTANCE passing one fixed resource id to IconResource for "cleaner/tiktok_clean".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class TikTokCleanIcon extends IconResource {
    public static final TikTokCleanIcon INSTANCE = new TikTokCleanIcon();

    public TikTokCleanIcon() {
        super(2131231354);
    }
}
