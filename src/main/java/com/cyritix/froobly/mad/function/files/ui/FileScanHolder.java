/*
 * Holds a FileScanActivity reference that is fixed at construction.
 */
package com.cyritix.froobly.mad.function.files.ui;

public final class FileScanHolder {
   public final FileScanActivity activity;

   public FileScanHolder(FileScanActivity activity) {
      this.activity = activity;
   }
}
