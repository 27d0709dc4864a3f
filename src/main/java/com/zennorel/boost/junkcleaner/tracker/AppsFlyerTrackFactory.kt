/*
 * Returns a new AppsFlyerTrack each time it is invoked as a factory.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.AppsFlyerTrack

internal object AppsFlyerTrackFactory : () -> AppsFlyerTrack {
    override fun invoke(): AppsFlyerTrack {
        return AppsFlyerTrack()
    }
}
