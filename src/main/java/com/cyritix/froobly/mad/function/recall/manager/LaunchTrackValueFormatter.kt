/*
 * Returns the launch-track string unchanged, typed as a CharSequence.
 */
package com.cyritix.froobly.mad.function.recall.manager

object LaunchTrackValueFormatter : (String) -> CharSequence {

    override operator fun invoke(it: String): CharSequence {
        return it
    }

}
