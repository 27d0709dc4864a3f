/*
 * Returns a new FacebookTrack each time it is invoked as a factory.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.FacebookTrack

internal object FacebookTrackFactory : () -> FacebookTrack {
    override fun invoke(): FacebookTrack {
        return FacebookTrack()
    }
}
