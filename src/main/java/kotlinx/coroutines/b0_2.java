package kotlinx.coroutines;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * The app's animation helper under the name R8 gave it (not a kotlinx class).
 */
public final class b0_2 {
    private b0_2() {
    }

    /**
     * Stops the animator without its end callbacks: the listeners (of a set's children too) are
     * removed before the cancel, so a page that leaves does not run what the end of the animation
     * would. Null does nothing.
     */
    public static void b(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                child.removeAllListeners();
            }
        }
        animator.cancel();
    }
}
