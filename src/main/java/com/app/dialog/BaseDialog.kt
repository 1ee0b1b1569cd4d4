/*
 * A Dialog base that turns Android's onCreate into a fixed set-up sequence and wraps show and
 * dismiss with optional content animators. Subclasses supply the layout and sizes through open
 * getters. The no-argument hooks run after the window is configured, so views can be found in all
 * of them. dismiss puts off the real dismissal until the exit animator ends.
 */
package com.app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * Base of the app's dialogs. On creation it sets the layout ([contentViewId], which defaults to
 * [getLayoutId]), sizes the window to the screen width times [getWidthScale], dims behind it by
 * [getDimAmount], and then runs the subclass's set-up hooks. Subclasses override only the hooks
 * they use; the view hooks that return null add nothing.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    /**
     * Subclasses must give a real layout through this or through getLayoutId, because the default
     * 0 is not a layout resource.
     */
    open val contentViewId: Int
        get() = getLayoutId()

    open fun getLayoutId(): Int = 0

    open fun getTitleView(): Any? = null

    open fun getContentView(): Any? = null

    open fun getFooterView(): Any? = null

    open fun getCustomView(): Any? = null

    open fun getAnimation(): Any? = null

    /** Window animation style resources for showing and hiding. */
    open fun getEnterAnim(): Int? = null

    open fun getExitAnim(): Int? = null

    /** Animations of the content run after showing and before dismissing. */
    open fun getEnterAnimator(): AnimatorSet? = null

    open fun getExitAnimator(): AnimatorSet? = null

    open fun getWidthScale(): Float = 0.8f

    open fun getDimAmount(): Float = 0.5f

    open fun onCreate() {}

    open fun init() {}

    open fun initView() {}

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, so it is the first window call
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentViewId)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // For example, a widthPixels of 1080 times a scale of 0.8 gives a width of 864 pixels,
            // and the height wraps the content.
            setLayout((context.resources.displayMetrics.widthPixels * getWidthScale()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(getDimAmount())
            (getEnterAnim() ?: getExitAnim())?.let { setWindowAnimations(it) }
        }
        // The hooks run after setContentView and the window set-up, in this fixed order, so
        // initView can find views and initListener can attach to them.
        onCreate()
        init()
        initView()
        initListener()
    }

    override fun show() {
        super.show()
        // The enter animator targets the decor view and starts after super.show, once the window
        // is showing. Nothing runs when the animator is null.
        getEnterAnimator()?.apply {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        // With no exit animator, the dialog closes at once.
        val exit = getExitAnimator() ?: return super.dismiss()
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@BaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
