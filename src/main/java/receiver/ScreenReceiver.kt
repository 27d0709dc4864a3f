package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.cyritix.froobly.mad.function.recall.handler.RecallHeadsUpLoopHandler

/**
 * Screen receiver of a loop handler. Kind 4 (RecallHeadsUpLoopHandler): screen off stops the
 * re-post loop, unlocking restarts it when it may run.
 */
class ScreenReceiver(private val handler: Handler, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (kind != 4) return
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> handler.removeMessages(1)
            Intent.ACTION_USER_PRESENT -> if (handler is RecallHeadsUpLoopHandler && handler.canShowNext()) {
                handler.removeMessages(1)
                handler.sendEmptyMessage(1)
            }
        }
    }
}
