/*
 * Shared INSTANCE passing one fixed resource id to IconResource for "cleaner/whatsapp_clean".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class WhatsAppCleanIcon extends IconResource {
    public static final WhatsAppCleanIcon INSTANCE = new WhatsAppCleanIcon();

    public WhatsAppCleanIcon() {
        super(2131231356);
    }
}
