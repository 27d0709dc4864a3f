/*
 * Shows the rating screen as a full-screen activity with the transparent status bar drawn over. It
 * starts with the comment field and note hidden and the submit button shown but disabled. Rating
 * changes go to RateBarChangeListener, and clicks go to RateUsClickListener with 0 for the submit
 * button and 1 for the root view. Each creation marks praise as shown and logs the source extra.
 */
package com.cyritix.froobly.mad.function.rateus

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import navigation.ActivityNavigator
import ui.binding.RateUsBinding

class RateUsActivity : AppCompatBaseActivity() {
    lateinit var binding: RateUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar styling is skipped when there is no window yet.
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            // Layout runs under the status bar, and dark status icons keep them readable on the
            // transparent bar.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding = RateUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.etInput.visibility = View.GONE
        binding.tvCommentBelow.visibility = View.GONE
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.visibility = View.VISIBLE
        binding.ratingBar.setOnRatingBarChangeListener(RateBarChangeListener(this, 0))
        binding.tvSubmit.setOnClickListener(RateUsClickListener(this, 0))
        binding.root.setOnClickListener(RateUsClickListener(this, 1))
        // A missing source extra is logged as an empty string.
        val source = intent.getStringExtra("source") ?: ""
        // This runs on every onCreate, recreation included, so each recreation marks praise shown
        // again.
        ActivityNavigator.markPraiseShown()
        Analytics.logEvent("event_praise_guide_show", "source", source)
    }
}
