/*
 * Storage-permission dialog that logs a show event with authority=storage when its views bind. It
 * routes its two text views to AuthorityDialogClickListener with index 0 for the title and 1 for
 * the subtitle.
 */
package com.cyritix.froobly.mad.function.dialog

import android.app.Dialog
import android.view.View
import analytics.Analytics
import com.cyritix.froobly.mad.function.base.BaseDialogFragment
import com.cyritix.froobly.mad.function.base.BaseViewModel
import ui.binding.TwoTextBindingBase
import java.util.LinkedHashMap

// ============ 存储权限请求弹窗 ============
class StoragePermissionDialog(@JvmField val callback: ConfirmCallback? = null) : BaseDialogFragment<BaseViewModel, TwoTextBindingBase>() {

    @JvmField
    var clickListener: View.OnClickListener? = null
    
    override fun configureDialog(dialog: Dialog) {
        // Outside taps leave the dialog open, so only the two texts close it.
        dialog.setCanceledOnTouchOutside(false)

    }
    
    override fun getLayoutId(): Int {
        return com.cyritix.froobly.mad.R.layout.dialog_all_file_read_permission_layout
    }
    
    override fun prepareViewModel() {
    }
    
    override fun bindViews() {
        val params = LinkedHashMap<String, String>()
        params["authority"] = "storage"
        // Logged on each bindViews call, before any click listener is attached.
        Analytics.onEvent("event_authority_dialog_show", params, null)
        // The action confirms (event, dismiss, then the callback); the other text is the close,
        // which logs and hands over to clickListener.
        binding.titleText.setOnClickListener(AuthorityDialogClickListener(this, 0))
        binding.subtitleText.setOnClickListener(AuthorityDialogClickListener(this, 1))
    }
}
