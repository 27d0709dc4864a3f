/*
 * Owns one WhatsAppScanner, created along with the holder and kept in a final field.
 */
package com.cyritix.froobly.mad.function.clean.whatsapp.manager;

public final class WhatsAppScanHolder {
    public final WhatsAppScanner scanner;

    public WhatsAppScanHolder() {
        this.scanner = new WhatsAppScanner();
    }
}
