package com.inmobi.media;

import android.view.View;

/**
 * Stand-in for an InMobi SDK internal (R8 name v7_2): handles a click on an InMobi ad view. This
 * stand-in shows no InMobi ad, so a click has nothing to open.
 */
public final class v7_2 {
    public static void a(v7_2 ad, j7_2 data, View view) {
    }
}
