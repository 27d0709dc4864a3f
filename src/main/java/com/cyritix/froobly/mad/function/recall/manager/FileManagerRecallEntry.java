/*
 * Binds a recall entry to FileManagerActivity by passing that class to ActivityTarget.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.files.ui.FileManagerActivity;

public final class FileManagerRecallEntry extends ActivityTarget {
    public FileManagerRecallEntry() {
        super(FileManagerActivity.class);
    }
}
