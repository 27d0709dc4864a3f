package util

import android.app.Activity
import android.view.View
import app.util.AppUtils

/** AppUtils.isActivityAlive as an extension. */
fun Activity.isActivityAlive(): Boolean = AppUtils.isActivityAlive(this)

/** AppUtils.applyStatusBarTopMargin as a top-level function. */
fun applyStatusBarTopMargin(view: View) = AppUtils.applyStatusBarTopMargin(view)
