package com.cyritix.froobly.mad.function.clean.tiktok;

/**
 * Delete listener of the TikTok clean; it carries no state.
 */
public final class TikTokCleanStub {

    /** Told once after a batch of videos was deleted; the view model counts them itself. */
    public void onVideoDeleted() {
    }
}
