package com.cyritix.froobly.mad.function.clean.notification;

import java.util.Collections;
import java.util.Set;

/**
 * The Firebase events not to be sent, as the start-up task reads them from the config.
 */
public final class BlackListHolder {
    private static final BlackListHolder INSTANCE = new BlackListHolder();

    public volatile Set<String> blackList = Collections.emptySet();

    public static BlackListHolder getInstance() {
        return INSTANCE;
    }
}
