/*
 * Gives a factory that builds a new FiveStarPraiseManager only while
 * ActivityNavigator.canShowPraise() holds, else null.
 */
package com.cyritix.froobly.mad.function.rateus

import navigation.ActivityNavigator

val FiveStarPraiseManagerInstance: () -> FiveStarPraiseManager?
    get() = {
        if (ActivityNavigator.canShowPraise()) {
            FiveStarPraiseManager()
        } else {
            null
        }
    }
