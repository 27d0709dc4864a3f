/*
 * Builds a full-screen AlertDialog whose view is a shared base layout with a subclass's content
 * view inside its frame. Everything is set up in init: the lazy dialog is forced at once, dimmed,
 * given a show listener, and then the base binding is inflated, wired and set as its view.
 * showDialog shows it only when its owner can host it, then stretches the window edge to edge.
 */
package com.cyritix.froobly.mad.function.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.util.AppUtil
import ui.binding.FrameLinearBaseBinding

/**
 * 创建对话框的基类。
 *
 * 使用此基类作为所有对话框的基础，以有效地管理和利用对话框布局。
 */
abstract class BaseDialog(val context: Context) {

    // 使用 lazy 委托，在需要时才创建 AlertDialog 实例
    val dialog: AlertDialog? by lazy(AlertDialogFactory(this))

    val binding: FrameLinearBaseBinding
    /**
     * Called from the superclass init, so a subclass's own property initializers have not run yet
     * when it builds its view.
     */
    abstract fun createContentView(frame: FrameLayout): View

    init {
        if (dialog!!.window != null) {
            dialog!!.window!!.setDimAmount(0.85f)
        }

        // 监听对话框的显示
        dialog!!.setOnShowListener(BaseDialogShowListener(this))
        // 设置点击对话框外部时是否可以关闭对话框
        dialog!!.setCanceledOnTouchOutside(isCancelableOnTouchOutside())

        // 创建 FrameLinearBaseBinding 实例
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.c_dialog_base, null, false
        )

        // Taps on the area around the content close the dialog.
        binding.topView.setOnClickListener { dismissSafely() }

        // 拦截内容区域的点击
        binding.frameLayout.setOnClickListener { }

        // 填充自定义布局的内容
        binding.frameLayout.addView(createContentView(binding.frameLayout))

        // 设置对话框内容，并禁止点击对话框外部关闭
        dialog!!.setView(binding.root)
        // This runs after the earlier setCanceledOnTouchOutside call, so touches outside the
        // window never cancel it, whatever isCancelableOnTouchOutside returns; the topView
        // listener handles dismissal instead.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    // 获取动画样式
    open fun getAnimationStyle(): Int {
        return R.style.Theme_CloneMaster_AppDialog
    }

    // 获取对话框的重力
    open fun getDialogGravity(): Int = Gravity.NO_GRAVITY

    // 设置是否允许点击对话框外部关闭对话框
    open fun isCancelableOnTouchOutside(): Boolean = this !is Function0<*>

    // 安全地关闭对话框，处理 IllegalStateException 和 IllegalArgumentException 异常
    open fun dismissSafely() {
        try {
            if (dialog == null) {
                return
            }
            // A missing or hidden dialog is left alone, so repeated dismiss calls are no-ops.
            if (!dialog!!.isShowing) {
                return
            }
            AppUtil.dismissDialogSafely(dialog)
        } catch (_: IllegalStateException) {
        } catch (_: IllegalArgumentException) {
        }
    }

    // The names other pages call
    fun show() = showDialog()

    /**
     * Same path as show; nothing here is specific to loading.
     */
    fun showLoading() = showDialog()

    fun dismiss() = dismissSafely()

    // 显示对话框
    fun showDialog() {
        if (dialog == null) return

        // 仅在宿主 Activity 仍可用时显示对话框，忽略显示过程中的异常
        val target = dialog
        if (target != null) {
            try {
                if (target.window != null) {
                    var canShow = true
                    // Only attached-dialog windows need a live owner; one ContextWrapper layer is
                    // unwrapped, so a theme wrapper around an Activity checks that Activity's
                    // isFinishing. Other window types show without this check.
                    if (target.window!!.attributes.type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                        var ownerContext = target.context
                        if (ownerContext is ContextWrapper) {
                            ownerContext = ownerContext.baseContext
                        }
                        canShow = ownerContext is Activity && !ownerContext.isFinishing
                    }
                    if (canShow && !target.isShowing) {
                        target.show()
                    }
                }
            } catch (_: Throwable) {
            }
        }

        if (dialog == null) return

        // The window layout below is applied after the show attempt, and it is skipped when
        // context is a finishing Activity.
        if (context is Activity) {
            if (context.isFinishing) {
                // 如果 Activity 在销毁过程中，不允许显示对话框
                return
            }
        }

        dialog!!.window?.apply {
            attributes = WindowManager.LayoutParams().also { params ->
                params.copyFrom(attributes)
                // Both sizes fill the screen, so the base layout's topView covers everything
                // around the content.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT // 设置对话框宽度为满屏
                params.height = ViewGroup.LayoutParams.MATCH_PARENT // 设置对话框高度为满屏
            }
            decorView.setPadding(0, 0, 0, 0) // 设置内边距为 0
            setBackgroundDrawable(ColorDrawable()) // 设置背景为透明

            // Zero means no window animation is set.
            if (getAnimationStyle() != 0) {
                dialog!!.window!!.setWindowAnimations(getAnimationStyle())
            }
        }
    }
}
