/*
 * Callback that receives a serializable result, either alone or with a position.
 */
package com.cyritix.froobly.mad.function.files.ui;

import java.io.Serializable;

public interface FileResultCallback {

   void onResult(Serializable result);

   void onResultAt(int position, Serializable result);
}
