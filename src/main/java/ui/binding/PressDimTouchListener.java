package ui.binding;

import android.view.MotionEvent;
import android.view.View;

/**
 * The app's press-feedback touch listener (attached by DialogNotificationOngoingBinding): mode 1
 * dims the touched view while it is pressed. It never consumes the event, so clicks still fire.
 */
public final class PressDimTouchListener implements View.OnTouchListener {
    private final int mode;

    public PressDimTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mode == 1) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                view.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.setAlpha(1f);
            }
        }
        return false;
    }
}
