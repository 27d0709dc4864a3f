package kotlinx.coroutines;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * The app's animation and ad-key helpers under the name R8 gave them (not a kotlinx class).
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

    /** The page-ad key of a scene opened from home: "main_" + scene. */
    public static String x(String scene) {
        return "main_" + scene;
    }
}
