/*
 * Shared INSTANCE passing one fixed resource id for "cleaner/file_manage_image".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class FileImageIcon extends IconResource {
    public static final FileImageIcon INSTANCE = new FileImageIcon();

    public FileImageIcon() {
        super(2131231351);
    }
}
