/*
 * Holds a mutable list of guide steps, which starts empty.
 */
package com.cyritix.froobly.mad.function.splash.guide;

import java.util.ArrayList;

public final class NoobGuideList {
    public final ArrayList<NoobGuideBean> items = new ArrayList<>();
}
