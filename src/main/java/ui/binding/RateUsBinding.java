/*
 * Inflates dialog_rate_us and looks up its four required views, returning them as one ViewBinding.
 * If any view is absent, inflate throws NullPointerException naming the first missing id. The
 * nested null checks run in a fixed order: input, rating bar, hint text, submit button.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritix.froobly.mad.R;

/**
 * View binding of dialog_rate_us, shared by RateUsActivity and RateUsDialogFragment: the stars,
 * the comment field with its hint below, and the submit button.
 */
public final class RateUsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etInput;
    public final RatingBar ratingBar;
    public final TextView tvCommentBelow;
    public final TextView tvSubmit;

    public RateUsBinding(ConstraintLayout root, EditText etInput, RatingBar ratingBar, TextView tvCommentBelow, TextView tvSubmit) {
        this.root = root;
        this.etInput = etInput;
        this.ratingBar = ratingBar;
        this.tvCommentBelow = tvCommentBelow;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RateUsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        View view = inflater.inflate(R.layout.dialog_rate_us, null, false);
        // missingId always holds the id being looked up. When a lookup returns null, the id that
        // failed is still in it for the message below.
        int missingId = R.id.et_input;
        // The search covers views beneath the root. A view of another type under this id throws
        // ClassCastException at the assignment, not the NullPointerException below.
        EditText etInput = ViewBindings.findChildViewById(view, missingId);
        if (etInput != null) {
            missingId = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(view, missingId);
            if (ratingBar != null) {
                missingId = R.id.tv_comment_below;
                TextView tvCommentBelow = ViewBindings.findChildViewById(view, missingId);
                if (tvCommentBelow != null) {
                    missingId = R.id.tv_submit;
                    TextView tvSubmit = ViewBindings.findChildViewById(view, missingId);
                    if (tvSubmit != null) {
                        // The cast requires the layout's root to be a ConstraintLayout.
                        return new RateUsBinding((ConstraintLayout) view, etInput, ratingBar, tvCommentBelow, tvSubmit);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if rating_bar is absent,
        // missingId still equals R.id.rating_bar, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
