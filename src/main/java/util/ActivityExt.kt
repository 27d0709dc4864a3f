package util

import android.app.Activity
import app.util.AppUtils

/** AppUtils.isActivityAlive as an extension. */
fun Activity.isActivityAlive(): Boolean = AppUtils.isActivityAlive(this)
