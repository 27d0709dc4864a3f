/*
 * Shared INSTANCE passing one fixed resource id for "cleaner/file_manage_video".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class FileVideoIcon extends IconResource {
    public static final FileVideoIcon INSTANCE = new FileVideoIcon();

    public FileVideoIcon() {
        super(2131231355);
    }
}
