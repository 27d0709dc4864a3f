/*
 * A title bar that inflates its own layout and exposes the back button, a back-click hook and
 * title setters.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyritix.froobly.mad.R

class CommonTitleLayout(
    context: Context,
    attrs: AttributeSet?,
) : RelativeLayout(context, attrs) {

    /**
     * This block must stay above the property initializers below. They run in order, and
     * findViewById before inflation returns null, which fails the !!.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_title, this, true)
    }

    @JvmField val backButton = findViewById<ImageView>(R.id.back_button)!!
    private val titleText = findViewById<TextView>(R.id.title_text)!!

    fun setBackClick(onClickListener: OnClickListener) {
        // The click is forwarded as if it came from the back button view.
        backButton.setOnClickListener { onClickListener.onClick(backButton) }
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    /**
     * This overload takes a string resource id instead of text.
     */
    fun setTitle(titleRes: Int) {
        titleText.setText(titleRes)
    }
}
