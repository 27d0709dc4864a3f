/*
 * A container that inflates the disabled-confirm layout and passes click listeners through only
 * while bgEnabled is true.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritix.froobly.mad.R

class ConfirmSwipeButton: ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_disabled_confirm_button, this, true)
        // The property initializer runs before this body, so bgEnabled ends up true after
        // construction.
        bgEnabled = true
    }

    var bgEnabled = false

    fun setConfirmText(text: String) {
        val tv = findViewById<TextView>(R.id.tvDisabledConfirm)!!
        tv.text = text
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Setting bgEnabled to false later drops new listeners but leaves any listener already
        // set.
        if (bgEnabled) {
            super.setOnClickListener(l)
        }
    }
}
