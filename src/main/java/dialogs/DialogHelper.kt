package dialogs

import android.app.Dialog
import java.util.WeakHashMap

/** The confirm dialogs on screen, so a confirmed action can close any still shown. */
object DialogHelper {
    private val shown = WeakHashMap<Dialog, Boolean>()

    @JvmStatic
    fun track(dialog: Dialog) {
        shown[dialog] = true
        dialog.setOnDismissListener { shown.remove(dialog) }
    }

    @JvmStatic
    fun dismissAll() {
        shown.keys.toList().forEach { if (it.isShowing) it.dismiss() }
        shown.clear()
    }
}
