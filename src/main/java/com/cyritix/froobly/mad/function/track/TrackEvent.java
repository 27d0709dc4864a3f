/*
 * Tracking event that carries an arbitrary payload and an int type code, both set at construction.
 */
package com.cyritix.froobly.mad.function.track;

import tracking.TrackEventBase;

public final class TrackEvent extends TrackEventBase {
    public final Object payload;
    public final int type;

    public TrackEvent(Object obj, int i) {
        super();
        this.type = i;
        this.payload = obj;
    }
}
