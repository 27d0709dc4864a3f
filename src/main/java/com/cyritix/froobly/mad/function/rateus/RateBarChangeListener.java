/*
 * Reshapes the rate-us form as the star rating changes, either for the full-screen activity or for
 * the dialog fragment, chosen by kind. Each branch sorts the rating into three bands: zero or
 * below, five or above, and anything in between. It then sets the visibility of the comment input,
 * the visibility of the text below it, and the visibility and enabled state of the submit button
 * to match. Every view access reads the owner's binding field again, so the listener must not fire
 * before the owner has assigned it.
 */
package com.cyritix.froobly.mad.function.rateus;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.RateUsBinding;

public final class RateBarChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * A value of 0 selects the RateUsActivity handling and any other value selects
     * RateUsDialogFragment, so target must have the matching type or the cast throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Held as Object so that one listener class serves both owners; it is cast only when a rating
     * changes.
     */
    public final Object target;

    public RateBarChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * fromUser is ignored, so a rating set from code reshapes the form just as a user drag does.
     */
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        // No state is kept between calls: each change rebuilds the whole form from the new rating
        // alone, so the final look depends only on the last rating, not on the path taken to reach
        // it.
        switch (kind) {
            case 0: {
                RateUsActivity rateUsActivity = (RateUsActivity) target;
                Intrinsics.checkNotNullParameter(rateUsActivity, "this$0");
                // A cleared rating, for example 0.0 after the user drags to the far left,
                // collapses the form to just the stars, with nothing to type and nothing to
                // submit.
                if (rating <= 0.0f) {
                    RateUsBinding binding = rateUsActivity.binding;
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached; the same guard protects every binding read below.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Only setVisibility is called on this view, so the View type is enough here.
                    View editText = (EditText) binding.etInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInput");
                    // 8 is View.GONE, so the view takes no layout space; 0, used in the other
                    // bands, is View.VISIBLE.
                    editText.setVisibility(8);
                    RateUsBinding binding2 = rateUsActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.tvCommentBelow;
                    Intrinsics.checkNotNullExpressionValue(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(8);
                    // The submit button is both disabled and hidden here; the other bands undo
                    // both settings, so the two calls must stay paired when the form is changed.
                    RateUsBinding binding3 = rateUsActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.tvSubmit).setEnabled(false);
                    RateUsBinding binding4 = rateUsActivity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(submit, "binding.tvSubmit");
                    submit.setVisibility(8);
                } else if (rating >= 5.0f) {
                    // Tested with >=, so any rating at or above 5.0 falls here. In the activity a
                    // full score shows the same form as the middle band; only the dialog treats
                    // five stars differently.
                    RateUsBinding binding = rateUsActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.etInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInput");
                    editText.setVisibility(0);
                    RateUsBinding binding2 = rateUsActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.tvCommentBelow;
                    Intrinsics.checkNotNullExpressionValue(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(0);
                    RateUsBinding binding3 = rateUsActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.tvSubmit).setEnabled(true);
                    RateUsBinding binding4 = rateUsActivity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                } else {
                    // Any rating strictly between 0 and 5, for example 3.5, shows the comment
                    // input and its caption and enables submit.
                    RateUsBinding binding = rateUsActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.etInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInput");
                    editText.setVisibility(0);
                    RateUsBinding binding2 = rateUsActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.tvCommentBelow;
                    Intrinsics.checkNotNullExpressionValue(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(0);
                    RateUsBinding binding3 = rateUsActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.tvSubmit).setEnabled(true);
                    RateUsBinding binding4 = rateUsActivity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                }
                return;
            }
            default: {
                // Every kind other than 0 lands here, not just 1.
                RateUsDialogFragment rateUsDialogFragment = (RateUsDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateUsDialogFragment, "this$0");
                // This gives the same collapsed form as the activity's zero band. tvSubmit is
                // hidden once before being disabled and once after, and it ends up hidden either
                // way.
                if (rating <= 0.0f) {
                    RateUsBinding binding = rateUsDialogFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = (TextView) binding.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubmit");
                    textView.setVisibility(View.GONE);
                    RateUsBinding binding2 = rateUsDialogFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View editText = (EditText) binding2.etInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInput");
                    editText.setVisibility(8);
                    RateUsBinding binding3 = rateUsDialogFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding3.tvCommentBelow;
                    Intrinsics.checkNotNullExpressionValue(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(8);
                    RateUsBinding binding4 = rateUsDialogFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding4.tvSubmit).setEnabled(false);
                    RateUsBinding binding5 = rateUsDialogFragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View submit = (TextView) binding5.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(submit, "binding.tvSubmit");
                    submit.setVisibility(8);
                } else if (rating >= 5.0f) {
                    // Unlike the activity, five stars in the dialog hide the comment input and its
                    // caption. A 5.0 rating therefore leaves only the stars and an enabled,
                    // visible submit button.
                    RateUsBinding binding = rateUsDialogFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.etInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInput");
                    editText.setVisibility(8);
                    RateUsBinding binding2 = rateUsDialogFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView commentBelow = (TextView) binding2.tvCommentBelow;
                    Intrinsics.checkNotNullExpressionValue(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(View.GONE);
                    RateUsBinding binding3 = rateUsDialogFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.tvSubmit).setEnabled(true);
                    RateUsBinding binding4 = rateUsDialogFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                } else {
                    // This middle band matches the activity's: the input, its caption and an
                    // enabled submit button are all shown, for example at 2.0 or 4.5.
                    RateUsBinding binding = rateUsDialogFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.etInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInput");
                    editText.setVisibility(0);
                    RateUsBinding binding2 = rateUsDialogFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.tvCommentBelow;
                    Intrinsics.checkNotNullExpressionValue(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(0);
                    RateUsBinding binding3 = rateUsDialogFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding3.tvSubmit).setEnabled(true);
                    RateUsBinding binding4 = rateUsDialogFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.tvSubmit;
                    Intrinsics.checkNotNullExpressionValue(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                }
                return;
            }
        }
    }
}
