/*
 * Shows the same rating layout as a centered dialog rather than an activity. onCreateView inflates
 * the binding, which onViewCreated and onSubmit then use. onViewCreated sizes the dialog window
 * and sets the views' starting state. Submit starts hidden and is wired straight to onSubmit, and
 * the rating bar listener gets this fragment with 1 where the activity passes 0. Showing the view
 * marks praise as shown and logs the source from the arguments.
 */
package com.cyritix.froobly.mad.function.rateus

import analytics.Analytics
import android.app.Dialog
import android.content.Intent
import android.net.Uri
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
import com.cyritix.froobly.mad.function.util.AppUtil
import navigation.ActivityNavigator
import ui.binding.RateUsBinding

class RateUsDialogFragment : DialogFragment() {
    lateinit var binding: RateUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is passed as a raw resource id; setStyle must run here, before the dialog is
        // created, to take effect.
        setStyle(STYLE_NORMAL, 2132017155)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RateUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no dialog or window, the window sizing is skipped.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
                window.decorView.setPadding(0, 0, 0, 0)
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.horizontalMargin = 0f
                window.setGravity(Gravity.CENTER)
                window.attributes = layoutParams
                window.setDimAmount(0.7f)
            }
        }
        binding.etInput.visibility = View.GONE
        binding.tvCommentBelow.visibility = View.GONE
        binding.tvSubmit.isEnabled = false
        // Unlike the activity, submit starts hidden as well as disabled.
        binding.tvSubmit.visibility = View.GONE
        binding.ratingBar.setOnRatingBarChangeListener(RateBarChangeListener(this, 1))
        binding.tvSubmit.setOnClickListener { onSubmit() }

        ActivityNavigator.markPraiseShown()

        // Null arguments and a missing key both give an empty source.
        val source = arguments?.getString("source", "") ?: ""
        Analytics.logEvent("event_praise_guide_show", "source", source)
    }

    /**
     * Submit as RateUsClickListener does for the activity: five stars open the store page, fewer
     * thank for the feedback; the rating is logged and the dialog closes.
     */
    private fun onSubmit() {
        val rating = binding.ratingBar.rating
        // Only exactly 5.0 counts, so a 4.5 rating takes the toast branch.
        if (rating == 5.0f) {
            ActivityNavigator.onFiveStarRated()
            val context = requireContext().applicationContext
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            // Limits the intent to the Play Store app; if it is missing, startActivity throws, the
            // error is printed, and the dialog still closes.
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            AppUtil.showToastResource(2131951968, requireContext())
        }
        // The rating is logged as a float in both branches.
        Analytics.logEvent("event_praise_guide_click", "star", rating)
        // Allowing state loss keeps the dismiss from throwing if the fragment state was already
        // saved.
        dismissAllowingStateLoss()
    }
}
