/*
 * Provides an abstract base for dialog fragments whose subclasses supply the layout, width
 * fraction, gravity, animations and cancelability through abstract hooks. onCreateView inflates
 * the subclass layout and, when the dim amount is not zero and a dialog exists, drops the title
 * bar and captures the display metrics. onStart then sizes the window from those metrics, and
 * onViewCreated hands the view to the subclass and plays the enter animation. The show and dismiss
 * paths commit with state loss allowed and track an isShown flag under a shared lock. Reflection
 * on DialogFragment and on the activity's fragment manager lets the dialog be shown after state
 * has been saved, and lets the manager be marked as not saved.
 */
package com.jj.weather.pursuemonth.ui.schedule.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays

abstract class MRBaseDialogFragment : DialogFragment() {
    /**
     * Lock shared by dismiss and show, so the isShown flag and the transactions around it change
     * together.
     */
    private val DIALOG_LOCK = Any()
    var width: Int = 0
    var widthScale: Float = 1.0f
    /**
     * Cached on the first successful lookup in invokeFragmentManagerNoteStateNotSaved, together
     * with fragmentMgr, and reused on later calls.
     */
    var noteStateNotSavedMethod: Method? = null
    lateinit var mRootView: View
    var mDialogListener: DialogListener? = null
    var fragmentMgr: Any? = null
    val activityClassName = arrayOf("Activity", "FragmentActivity")
    abstract fun setWidthScale(): Float
    abstract fun getGravity(): Int
    abstract fun getX(): Int
    abstract fun getY(): Int
    abstract fun animIn(): Int
    abstract fun animOut(): Int
    abstract fun getLayoutId(): Int
    abstract fun hasTitle(): Boolean
    abstract fun viewCreated(view: View?, savedInstanceState: Bundle?)
    abstract fun dimAmountIsZero(): Boolean
    abstract fun dismissDialog()
    /**
     * Set true once show adds the fragment and false after a dismiss that does not throw; while it
     * is true, show returns early.
     */
    private var isShown: Boolean = false

    interface DialogListener {
        fun onCancel()
        fun onConfirm()
        fun onMessage(vararg message: String)

        fun onDismiss()
    }

    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            try {
                super.dismissAllowingStateLoss()
                isShown = false
            } catch (ignored: Exception) {
                // If dismissing throws, the dialog counts as still shown, so later show calls keep
                // returning early.
                isShown = true
            }

        }
    }

    var dm: DisplayMetrics? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!dimAmountIsZero()) {
            if (dialog != null) {
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // dm is assigned only here, yet onStart reads it whenever widthScale is nonzero,
                // so that path depends on this branch having run.
                dm = activity!!.resources.displayMetrics
            }
        }
        // A layout id of 0 means the subclass gave no layout, so creation fails with an exception
        // instead of inflating.
        if (getLayoutId() == 0) {
            throw RuntimeException("需要设置布局文件")
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Right after the state is saved, the activity's fragment manager has its
        // noteStateNotSaved method called through reflection.
        invokeFragmentManagerNoteStateNotSaved()
    }


    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
                widthScale = setWidthScale()
                // For example, widthPixels 1080 with widthScale 0.8 gives a width of 864, while a
                // scale of 0 falls back to WRAP_CONTENT.
                width = if (widthScale != 0f) {
                    (dm!!.widthPixels * widthScale).toInt()
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // The attributes are assigned back to the window so that it applies the changed
                // width.
                window.attributes = window.attributes
                    .apply { this.width = this@MRBaseDialogFragment.width }
            }
        }
    }

    abstract override fun isCancelable(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
        mRootView = view
        // An animIn of 0 means no enter animation is played.
        if (animIn() != 0) {
            mRootView.startAnimation(AnimationUtils.loadAnimation(activity, animIn()))
        }
    }

    fun setOnDialogListener(dialogListener: DialogListener?) {
        this.mDialogListener = dialogListener

    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Reset DialogFragment's private state flags so the dialog can be shown after state save
        try {
            // Private DialogFragment fields are set through reflection; if a field is missing or
            // not accessible, only a stack trace is printed and the transaction still runs.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft: FragmentTransaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(tag)
        // A fragment already held under the tag is shown again rather than adding this instance.
        if (fragment != null) {
            ft.show(fragment)
        } else {
            ft.add(this, tag)
        }
        ft.commitAllowingStateLoss()
    }

    @Throws(NoSuchFieldException::class)
    open fun prepareField(c: Class<*>, fieldName: String): Field {
        try {
            var f = c.getDeclaredField(fieldName)
            f.setAccessible(true)
            return f
        } finally {
            var superClass = c
            superClass = superClass.superclass

        }
    }

    fun show(manager: FragmentManager) {
        setCancelable(isCancelable())
        synchronized(DIALOG_LOCK) {
            // This instance is removed in its own commit before the isShown check runs.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (isShown) {
                return
            }
            try {
                // An instance that is already added is dismissed first; the second isAdded check
                // then decides whether to add it again.
                if (isAdded) {
                    dismiss()
                }
                if (!isAdded) {
                    manager.beginTransaction().apply {
                        add(this@MRBaseDialogFragment, "BaseDialogFragment")
                        commitAllowingStateLoss()
                    }
                    isShown = true
                }
            } catch (e: Exception) {
                // Any exception resets isShown, so the next show call tries again.
                isShown = false
            }

        }
    }

    open fun getDeclaredMethod(obj: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var superClass: Class<*> = obj.javaClass
        // Walks from the runtime class up toward Any and returns the first declared match, or null
        // if none is found; lookup failures on each level are swallowed.
        while (superClass != Any::class.java) {
            try {
                return superClass.getDeclaredMethod(methodName, *Arrays.copyOf(
                    parameterTypes,
                    parameterTypes.size
                ))
            } catch (e: Exception) {
            }

            superClass = superClass.superclass
        }
        return null
    }

    open fun invokeFragmentManagerNoteStateNotSaved() {
        try {
            if (Build.VERSION.SDK_INT < 11) { // for before API 11
                return
            }
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            val activity = requireActivity()
            var cls: Class<*> = activity.javaClass
            // Climbs superclasses until the simple name is Activity or FragmentActivity, then
            // reads mFragments there; if neither is reached, the resulting exception ends in the
            // empty catch below.
            do {
                cls = cls.superclass
            } while (activityClassName[0] != cls!!.simpleName && activityClassName[1] != cls.simpleName)

            val fragmentMgrField: Field? = prepareField(cls, "mFragments")
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField[activity]
                noteStateNotSavedMethod = if (fragmentMgr != null) getDeclaredMethod(
                    fragmentMgr!!,
                    "noteStateNotSaved"
                ) else null
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod!!.invoke(fragmentMgr)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Removes a dialog shown under [tag] and adds this one under it, in one committed transaction.
     */
    fun showDialog(fragmentManager: FragmentManager, tag: String? = this.tag) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        val prev: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        // Because the removal and the add share one back stack entry, popping that entry reverses
        // both.
        ft.addToBackStack(null)
        show(ft, tag)
    }
}
