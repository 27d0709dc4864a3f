package com.inmobi.media;

/** Stand-in for an InMobi SDK internal (R8 name j7_2): the ad data passed to a click. */
public final class j7_2 {
}
