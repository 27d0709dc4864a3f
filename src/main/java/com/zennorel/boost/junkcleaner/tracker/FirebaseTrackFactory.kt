/*
 * Returns a new FirebaseTrack each time it is invoked as a factory.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.FirebaseTrack

internal object FirebaseTrackFactory : () -> FirebaseTrack {
    override fun invoke(): FirebaseTrack {
        return FirebaseTrack()
    }
}
