package com.cyritix.froobly.mad.function.clean.tiktok;

/**
 * Declares no fields or methods, so it carries no state or behaviour.
 */
public final class TikTokCleanStub {

}
