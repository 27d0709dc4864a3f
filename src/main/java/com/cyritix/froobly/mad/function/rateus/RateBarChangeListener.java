package com.cyritix.froobly.mad.function.rateus;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.e_2;

/**
 * One listener class serves both rating screens. Kind 0 expects target to be a RateUsActivity, and
 * any other kind a RateUsDialogFragment. A mismatched target fails with ClassCastException on the
 * first rating change.
 */
public final class RateBarChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    public final Object target;

    public RateBarChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                RateUsActivity rateUsActivity = (RateUsActivity) target;
                int stability = RateUsActivity.STABILITY;
                com.bumptech.glide.c.m(rateUsActivity, "this$0");
                // rating is a float, so a half star such as 4.5 falls in the middle band. Only 0
                // or less takes this branch, and 5.0 or more takes the next one.
                if (rating <= 0.0f) {
                    e_2 binding = rateUsActivity.binding;
                    // Every binding read repeats this null check and ends in a throw, so the
                    // listener must fire only after binding is assigned.
                    if (binding == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.b;
                    com.bumptech.glide.c.l(editText, "binding.etInput");
                    // 8 is View.GONE, so the field and the hint below it leave the layout instead
                    // of keeping blank space.
                    editText.setVisibility(8);
                    e_2 binding2 = rateUsActivity.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.d;
                    com.bumptech.glide.c.l(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(8);
                    e_2 binding3 = rateUsActivity.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    ((TextView) binding3.e).setEnabled(false);
                    // Submit is disabled before it is hidden, so it stays inert even if another
                    // path makes it visible again.
                    e_2 binding4 = rateUsActivity.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.e;
                    com.bumptech.glide.c.l(submit, "binding.tvSubmit");
                    submit.setVisibility(8);
                } else if (rating >= 5.0f) {
                    e_2 binding = rateUsActivity.binding;
                    if (binding == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.b;
                    com.bumptech.glide.c.l(editText, "binding.etInput");
                    // 0 is View.VISIBLE.
                    editText.setVisibility(0);
                    e_2 binding2 = rateUsActivity.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.d;
                    com.bumptech.glide.c.l(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(0);
                    e_2 binding3 = rateUsActivity.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    ((TextView) binding3.e).setEnabled(true);
                    e_2 binding4 = rateUsActivity.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.e;
                    com.bumptech.glide.c.l(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                } else {
                    e_2 binding = rateUsActivity.binding;
                    if (binding == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.b;
                    com.bumptech.glide.c.l(editText, "binding.etInput");
                    editText.setVisibility(0);
                    e_2 binding2 = rateUsActivity.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.d;
                    com.bumptech.glide.c.l(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(0);
                    e_2 binding3 = rateUsActivity.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    ((TextView) binding3.e).setEnabled(true);
                    e_2 binding4 = rateUsActivity.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.e;
                    com.bumptech.glide.c.l(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                }
                return;
            }
            default: {
                // Reached for every kind other than 0, not just 1.
                RateUsDialogFragment rateUsDialogFragment = (RateUsDialogFragment) target;
                int stability = RateUsDialogFragment.STABILITY;
                com.bumptech.glide.c.m(rateUsDialogFragment, "this$0");
                // Same band limits as the activity: 0 or less, 5 or more, and everything between.
                if (rating <= 0.0f) {
                    e_2 binding = rateUsDialogFragment.binding;
                    if (binding == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    // The submit view is passed to the call below first. The later lines still
                    // leave it disabled and gone.
                    TextView textView = (TextView) binding.e;
                    com.bumptech.glide.c.l(textView, "binding.tvSubmit");
                    com.bumptech.glide.c.P(textView);
                    e_2 binding2 = rateUsDialogFragment.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View editText = (EditText) binding2.b;
                    com.bumptech.glide.c.l(editText, "binding.etInput");
                    editText.setVisibility(8);
                    e_2 binding3 = rateUsDialogFragment.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding3.d;
                    com.bumptech.glide.c.l(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(8);
                    e_2 binding4 = rateUsDialogFragment.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    ((TextView) binding4.e).setEnabled(false);
                    e_2 binding5 = rateUsDialogFragment.binding;
                    if (binding5 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    // Submit ends disabled and gone at zero stars, so nothing can be sent without
                    // a rating.
                    View submit = (TextView) binding5.e;
                    com.bumptech.glide.c.l(submit, "binding.tvSubmit");
                    submit.setVisibility(8);
                } else if (rating >= 5.0f) {
                    e_2 binding = rateUsDialogFragment.binding;
                    if (binding == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.b;
                    com.bumptech.glide.c.l(editText, "binding.etInput");
                    editText.setVisibility(8);
                    e_2 binding2 = rateUsDialogFragment.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    TextView commentBelow = (TextView) binding2.d;
                    com.bumptech.glide.c.l(commentBelow, "binding.tvCommentBelow");
                    com.bumptech.glide.c.P(commentBelow);
                    e_2 binding3 = rateUsDialogFragment.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    ((TextView) binding3.e).setEnabled(true);
                    e_2 binding4 = rateUsDialogFragment.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    // Submit is shown and enabled at five stars even though there is no input
                    // field to fill.
                    View submit = (TextView) binding4.e;
                    com.bumptech.glide.c.l(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                } else {
                    e_2 binding = rateUsDialogFragment.binding;
                    if (binding == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View editText = (EditText) binding.b;
                    com.bumptech.glide.c.l(editText, "binding.etInput");
                    editText.setVisibility(0);
                    e_2 binding2 = rateUsDialogFragment.binding;
                    if (binding2 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View commentBelow = (TextView) binding2.d;
                    com.bumptech.glide.c.l(commentBelow, "binding.tvCommentBelow");
                    commentBelow.setVisibility(0);
                    e_2 binding3 = rateUsDialogFragment.binding;
                    if (binding3 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    ((TextView) binding3.e).setEnabled(true);
                    e_2 binding4 = rateUsDialogFragment.binding;
                    if (binding4 == null) {
                        com.bumptech.glide.c.O("binding");
                        throw null;
                    }
                    View submit = (TextView) binding4.e;
                    com.bumptech.glide.c.l(submit, "binding.tvSubmit");
                    submit.setVisibility(0);
                }
                return;
            }
        }
    }
}
