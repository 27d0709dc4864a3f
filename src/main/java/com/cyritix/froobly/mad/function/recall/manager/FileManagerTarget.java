/*
 * Targets FileManagerActivity. RecallActionConfig uses it for the "cleaner/file_manage_image"
 * entry.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.files.ui.FileManagerActivity;

public final class FileManagerTarget extends ActivityTarget {
    public FileManagerTarget() {
        super(FileManagerActivity.class);
    }
}
