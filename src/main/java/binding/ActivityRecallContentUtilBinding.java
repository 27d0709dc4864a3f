/*
 * Holds the six views of the recall content debug screen, found once by id so that callers can
 * reach them as fields. inflate always inflates without attaching and then, if asked, adds the
 * root to the parent itself, so bind runs on the layout root either way. bind checks the five
 * child views in a fixed order and builds the binding only when all of them exist. The root must
 * be a LinearLayout, or the cast fails.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritix.froobly.mad.R;

/**
 * View binding of activity_recall_content_util, the recall content debug list.
 */
public final class ActivityRecallContentUtilBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; the other fields are views inside it.
     */
    public final LinearLayout rootView;
    public final Spinner sceneSpinner;
    public final Spinner nTypeSpinner;
    public final Spinner dTypeSpinner;
    public final Button openButton;
    public final RecyclerView recyclerView;

    public ActivityRecallContentUtilBinding(LinearLayout rootView, Spinner sceneSpinner, Spinner nTypeSpinner, Spinner dTypeSpinner, Button openButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.sceneSpinner = sceneSpinner;
        this.nTypeSpinner = nTypeSpinner;
        this.dTypeSpinner = dTypeSpinner;
        this.openButton = openButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached and its layout params are not resolved against
     * any parent.
     */
    public static ActivityRecallContentUtilBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRecallContentUtilBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout root itself,
        // which bind needs; with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_recall_content_util, parent, false);
        // If attachToParent is true and parent is null, the call below fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ActivityRecallContentUtilBinding bind(View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared throw below; only a
        // complete set of views reaches the return.
        missingId:
        {
            id = R.id.scene_spinner;
            Spinner sceneSpinner = ViewBindings.findChildViewById(rootView, id);
            if (sceneSpinner == null) {
                break missingId;
            }
            id = R.id.n_type_spinner;
            Spinner nTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (nTypeSpinner == null) {
                break missingId;
            }
            id = R.id.d_type_spinner;
            Spinner dTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (dTypeSpinner == null) {
                break missingId;
            }
            id = R.id.open_button;
            Button openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityRecallContentUtilBinding((LinearLayout) rootView, sceneSpinner, nTypeSpinner, dTypeSpinner, openButton, recyclerView);
        }
        // getResourceName gives the full name in the form package:id/entry, so the message reads,
        // for example, "Missing required view with ID: <package>:id/open_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
