/*
 * Plain view binding that stores the root ConstraintLayout and six children: a Lottie animation, a
 * circular progress bar, two labels and two frame containers. It only keeps references and has no
 * inflate or bind of its own.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyritix.froobly.mad.function.widget.CircleProgressBar;

/**
 * View binding of fragment_clean_clean, built by CleanFragmentBindingInitializer.
 */
public final class CleanFragmentBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final FrameLayout adBannerLayout;
   public final FrameLayout contentLayout;
   public final LottieAnimationView lottieClean;
   public final CircleProgressBar progressBar;
   public final TextView tvProgress;
   public final TextView tvTitle;

   /**
    * Arguments are stored as given, with no null checks, so getRoot returns exactly the root
    * passed here.
    */
   public CleanFragmentBinding(ConstraintLayout root, FrameLayout adBannerLayout, FrameLayout contentLayout,
         LottieAnimationView lottieClean, CircleProgressBar progressBar, TextView tvProgress, TextView tvTitle) {
      this.root = root;
      this.adBannerLayout = adBannerLayout;
      this.contentLayout = contentLayout;
      this.lottieClean = lottieClean;
      this.progressBar = progressBar;
      this.tvProgress = tvProgress;
      this.tvTitle = tvTitle;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
