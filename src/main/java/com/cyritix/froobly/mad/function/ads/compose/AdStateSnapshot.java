/*
 * Marker interface extending Compose's State, adding no members of its own.
 */
package com.cyritix.froobly.mad.function.ads.compose;

import androidx.compose.runtime.State;

public interface AdStateSnapshot extends State {
}
