package com.cyritix.froobly.mad.function.rateus

import analytics.Analytics
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.facebook.e_2
import praise.ActivityNavigator

class RateUsDialogFragment : DialogFragment() {
    lateinit var binding: e_2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017155)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = e_2.h(layoutInflater)
        return binding.a as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Clearing the decor padding lets MATCH_PARENT span the full screen width.
                window.decorView.setPadding(0, 0, 0, 0)
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.horizontalMargin = 0f
                window.setGravity(Gravity.CENTER)
                // Reassigning attributes is what applies the edited layout params.
                window.attributes = layoutParams
                window.setDimAmount(0.7f)
            }
        }
        (binding.b as EditText).visibility = View.GONE
        (binding.d as TextView).visibility = View.GONE
        (binding.e as TextView).isEnabled = false
        com.bumptech.glide.c.P(binding.e as TextView)
        (binding.c as RatingBar).setOnRatingBarChangeListener(RateBarChangeListener(this, 1))
        (binding.e as TextView).setOnClickListener(androidx.navigation.b(this, 14))

        // Counted as shown once the view exists, even if dismissed without rating.
        ActivityNavigator.markPraiseShown()

        // Missing arguments or a missing key both log an empty source.
        val source = arguments?.getString("source", "") ?: ""
        Analytics.logEvent("event_praise_guide_show", "source", source)
    }
}
