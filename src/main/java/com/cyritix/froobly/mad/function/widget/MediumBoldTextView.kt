package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView drawn in a fake medium-bold weight while [bold] is set. */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var bold: Boolean = false
        set(value) {
            field = value
            paint.isFakeBoldText = value
            invalidate()
        }
}
