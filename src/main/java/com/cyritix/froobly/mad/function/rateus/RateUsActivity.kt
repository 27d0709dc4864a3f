package com.cyritix.froobly.mad.function.rateus

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.e_2
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import praise.ActivityNavigator

class RateUsActivity : AppCompatBaseActivity() {
    lateinit var binding: e_2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent bar plus layout-fullscreen lets content draw beneath it; the light flag
        // gives dark status icons.
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding = e_2.h(layoutInflater)
        setContentView(binding.a as ConstraintLayout)
        (binding.b as EditText).visibility = View.GONE
        (binding.d as TextView).visibility = View.GONE
        (binding.e as TextView).isEnabled = false
        (binding.e as TextView).visibility = View.VISIBLE
        (binding.c as RatingBar).setOnRatingBarChangeListener(RateBarChangeListener(this, 0))
        (binding.e as TextView).setOnClickListener(RateUsClickListener(this, 0))
        (binding.a as ConstraintLayout).setOnClickListener(RateUsClickListener(this, 1))
        val source = intent.getStringExtra("source") ?: ""
        // Opening the screen counts as shown, whether or not a rating is given.
        ActivityNavigator.markPraiseShown()
        Analytics.logEvent("event_praise_guide_show", "source", source)
    }
}
