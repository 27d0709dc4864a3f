/*
 * Starts file deletions in the background and builds a summary of a selection's count and total
 * size. Both delete methods copy the caller's list and hand the copy to a coroutine on a lazily
 * created shared scope. They return at once, and later changes to the caller's list do not affect
 * the running job.
 */
package com.cyritix.froobly.mad.function.files.ui.util;

import android.content.Context;

import appcontext.AppContextHolder;

import com.cyritix.froobly.mad.MApp;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class FileDeleteUtils {
   /**
    * Created on first use and shared by both delete methods.
    */
   public static final Lazy<CoroutineScope> serviceScope$delegate = LazyKt.lazy(FileDeleteUtilsServiceScopeKt.getFileDeleteUtilsServiceScope());

   public static void deleteDuplicateFiles(ArrayList files) {
      MApp app = AppContextHolder.getApp();
      ArrayList list = new ArrayList();
      list.addAll(files);
      BuildersKt.launch(serviceScope$delegate.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> {
               FileDeleteUtilsDeleteDuplicateFilesKt.deleteDuplicateFiles(list, app);
               return Unit.INSTANCE;
            });
   }

   public static void deleteFiles(ArrayList files) {
      MApp app = AppContextHolder.getApp();
      ArrayList list = new ArrayList();
      list.addAll(files);
      BuildersKt.launch(serviceScope$delegate.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> {
               FileDeleteUtilsDeleteFilesKt.deleteFiles(list, app);
               return Unit.INSTANCE;
            });
   }

   public static String formatSelectionSummary(Context context, ArrayList list) {
      Iterator iterator = list.iterator();

      long totalSize;
      // Every element must be a SelectItem, and sizes are summed as longs, so an empty list gives
      // 0 bytes and the text 0.00 KB.
      for(totalSize = 0L; iterator.hasNext(); totalSize += ((SelectItem)iterator.next()).getItem().getSize()) {
         ;
      }

      Object[] args = new Object[2];
      args[0] = list.size();
      String sizeText;
      // Only sizes strictly above 1 MiB use MB: 1,572,864 bytes shows 1.50 MB, and exactly
      // 1,048,576 bytes shows 1024.00 KB.
      if (totalSize > 1048576L) {
         // Locale.US keeps a dot as the decimal separator whatever the device locale.
         String formatted = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(totalSize * 1.0F / 1048576)}, 1));
         sizeText = formatted.concat(" MB");
      } else {
         String formatted = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(totalSize * 1.0F / 1024)}, 1));
         sizeText = formatted.concat(" KB");
      }

      args[1] = sizeText;
      return context.getString(2131951955, args);
   }
}
