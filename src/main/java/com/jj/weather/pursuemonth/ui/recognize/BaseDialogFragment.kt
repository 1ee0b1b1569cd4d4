/*
 * A base for dialog fragments whose subclasses supply the layout, width ratio, animations,
 * cancelability and dim choice. onCreateView inflates the subclass layout and may cache display
 * metrics, onStart sizes the window width from those metrics, and onViewCreated hands the view to
 * the subclass before playing the entry animation. show and dismiss coordinate through a
 * per-instance lock and an isShown flag, committing transactions while allowing state loss. After
 * state is saved, reflection calls noteStateNotSaved on the activity's fragment manager, caching
 * the object and method it finds.
 */
package com.jj.weather.pursuemonth.ui.recognize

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
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Read by onStart when the width scale is nonzero, so that path needs onCreateView to have
     * filled it in.
     */
    var displayMetrics: DisplayMetrics? = null
    lateinit var rootView: View
    var width: Int = 0
    /**
     * Cached together with noteStateNotSavedMethod so that later saves skip the reflective lookup.
     */
    var fragmentMgr: Any? = null
    var noteStateNotSavedMethod: Method? = null


    var dialogListener: DialogListener? = null

    //视图
    abstract fun getLayoutId(): Int

    abstract fun getX(): Int

    //根布局宽 屏幕宽度的比例 0 为wrap_content
    abstract fun setWidthScale(): Float

    abstract fun getY(): Int

    //进场动画
    abstract fun animIn(): Int

    //出场动画
    abstract fun animOut(): Int

    //是否有标题
    abstract fun hasTitle(): Boolean

    //重力
    abstract fun getGravity(): Int

    //初始化view
    abstract fun viewCreated(view: View?, savedInstanceState: Bundle?)

    //指定用户是否能取消对话框
    abstract override fun isCancelable(): Boolean

    //指定背景昏暗度是否为0
    abstract fun dimAmountIsZero(): Boolean

    //关闭Dialog
    abstract fun dismissDialog()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Metrics are cached only in this branch, so a nonzero width scale in onStart depends on
        // it having run.
        if (!dimAmountIsZero() && dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            displayMetrics = activity!!.resources.displayMetrics
        }
        // A layout id of 0 is treated as missing and throws instead of inflating.
        if (getLayoutId() == 0)
            throw RuntimeException("需要设置布局文件")
        else
            return inflater.inflate(getLayoutId(), container, false)
    }

    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            // isShown ends up false only when dismissAllowingStateLoss returns normally; a
            // swallowed exception leaves the dialog counted as shown.
            var dismissFailed = true
            try {
                super.dismissAllowingStateLoss()
                dismissFailed = false
            } catch (e: Exception) {
            }

            isShown = dismissFailed
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        invokeFragmentManagerNoteStateNotSaved()

    }

    override fun onStart() {
        super.onStart()
        if (dialog == null)
            return
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        // For example, a scale of 0.8 on a screen 1080 pixels wide gives a width of 864; a scale
        // of 0 keeps WRAP_CONTENT.
        widthScale = setWidthScale()
        width =
            if (widthScale == 0f) ViewGroup.LayoutParams.WRAP_CONTENT else (displayMetrics!!.widthPixels * widthScale).toInt()
        val attributes = window.attributes
        attributes.width = width
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
        this.rootView = view
        if (animIn() != 0) {
            rootView.startAnimation(AnimationUtils.loadAnimation(activity, animIn()))
        }
    }

    fun setOnDialogListener(listener: DialogListener?) {
        dialogListener = listener
    }

    /**
     * The reflective writes set the private mDismissed and mShownByMe flags the way the
     * framework's own show method does. Each lookup failure is only printed, and the transaction
     * still runs.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {

        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }


        val ft = manager.beginTransaction()
        val prevFragment = manager.findFragmentByTag(tag)
        // If a fragment already holds this tag, it is made visible rather than adding this
        // instance a second time.
        if (prevFragment != null) {
            ft.show(prevFragment)
        } else {
            ft.add(this, tag)
        }
        ft.commitAllowingStateLoss()
    }


    @Throws(NoSuchFieldException::class)
    open fun prepareField(c: Class<*>, fieldName: String): Field {
        try {
            val field = c.getDeclaredField(fieldName)
            field.isAccessible = true
            return field
        } finally {
            c.superclass
        }
    }

    /**
     * Removes this fragment, then adds it under a fixed tag only when isShown is false. The flag
     * is set to true just after the add is committed, and it is reset if an exception is thrown.
     */
    fun show(manager: FragmentManager) {
        setCancelable(isCancelable())
        synchronized(DIALOG_LOCK) {
            val remove = manager.beginTransaction().remove(this)
            remove.commitAllowingStateLoss()
            if (!isShown) {
                try {
                    if (isAdded) this@BaseDialogFragment.dismiss()
                    if (!isAdded) {
                        val otherTransaction = manager.beginTransaction()
                        otherTransaction.add(this@BaseDialogFragment, "MDIDHJKNO")
                        otherTransaction.commitAllowingStateLoss()
                        isShown = true
                    }
                } catch (e: Exception) {
                    isShown = false
                }

            }

        }

    }

    private val DIALOG_LOCK = Object()

    private var isShown: Boolean = false

    val activityClassName = arrayOf("Activity", "FragmentActivity")

    /**
     * Walks from the object's runtime class up through its superclasses until it reaches Object,
     * returning the first declared method that matches, or null if none does.
     */
    open fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var method: Method? = null

        var clazz: Class<*> = `object`.javaClass
        while (clazz != Any::class.java) {
            try {
                method = clazz.getDeclaredMethod(methodName, *parameterTypes)
                return method
            } catch (e: Exception) {
                clazz = clazz.superclass!!
            }

        }

        return null
    }

    //通过反射调用Activity中FragmentManager的noteStateNotSaved()
    open fun invokeFragmentManagerNoteStateNotSaved() {
        // Below API level 11 nothing is invoked.
        if (Build.VERSION.SDK_INT < 11) {
            return
        }
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            val activity = requireActivity()
            var cls: Class<*> = activity.javaClass
            // The search begins at the activity's superclass and climbs until the simple name is
            // Activity or FragmentActivity; that class's mFragments field is then read.
            do {
                cls = cls.superclass!!
            } while (activityClassName[0] != cls.simpleName && activityClassName[1] != cls.simpleName)

            val field = prepareField(cls, "mFragments")
            if (field != null) {
                fragmentMgr = field.get(activity)
                noteStateNotSavedMethod =
                    if (fragmentMgr != null) getDeclaredMethod(fragmentMgr!!, "noteStateNotSaved") else null
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod!!.invoke(fragmentMgr)
                    return
                }
            }
        } catch (ex: Exception) {
        }

    }


    /**
     * Overwritten on every onStart with the subclass value from setWidthScale.
     */
    var widthScale: Float = 1f


    /**
     * Removes any fragment already stored under this fragment's tag within a back-stack
     * transaction, then defers to show for adding it.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(this.tag)
        if (null != fragment) {
            ft.remove(fragment)
        }
        ft.addToBackStack(null)
        ft.commitAllowingStateLoss()
        show(fragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Callbacks a host can register through setOnDialogListener for confirm, cancel, dismiss and
     * result events.
     */
    interface DialogListener {

        //确认
        fun onConfirm()

        //取消
        fun onCancel()

        //消失
        fun onDismiss()

        //结果
        fun onResult(vararg result: String)
    }

}
