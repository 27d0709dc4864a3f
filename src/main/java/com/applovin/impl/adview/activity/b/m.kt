/*
 * Routes a click to one of three actions chosen by the integer a, and reads b, c_3 and d as
 * different types in each branch.
 */
package com.applovin.impl.adview.activity.b

import adapter.FileItemHolder
import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.applovin.impl.sdk.n_2
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.core.utils.DebounceHelper
import kotlin.jvm.internal.Ref

/**
 * The three untyped fields must hold the types that the branch for a casts them to, or the click
 * throws ClassCastException.
 */
class m(
    val b: Any?,
    val a: Int,
    val c_3: Any?,
    val d: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (a) {
            0 -> {
                val activity = c_3 as Activity
                val sdk = d as n_2
                d_2.v(b as d_2, activity, sdk, view)
            }
            1 -> {
                val hanlder = b as Handler
                val dialog = c_3 as AlertDialog
                val listener = d as View.OnClickListener
                // Pending callbacks are cleared before the fast-click check, so they are dropped
                // even when this click is then ignored.
                hanlder.removeCallbacksAndMessages(null)
                val debounceHelper = DebounceHelper
                // Ignore repeated clicks
                if (!(debounceHelper.isFastClick(view))) {
                    dialog.dismiss()
                    listener.onClick(view)
                }
            }
            else -> {
                // Any value of a other than 0 or 1 lands here, and the position is read from the
                // shared IntRef at click time.
                val holder = b as FileItemHolder
                val item = c_3 as SelectItem
                val position = d as Ref.IntRef
                holder.selectListener.onSelect(position.element, item)
            }
        }
    }
}
