/*
 * Shows a screen with three media tools and a two-column notebook list, and requires storage
 * access before any tool opens MediaPickerActivity. A tap on a tool row passes request code 1001,
 * 1002 or 1003 to checkAndRequestPermission. On Android 11 and later that goes through
 * requestManageStorage and, when access is missing, through the system settings screen and back
 * into onActivityResult; older versions use runtime permission requests instead. Each path that
 * goes ahead maps the code to contentType 1, 2 or 3 for the picker. The notebook list is rebuilt
 * from NotebookStore by loadNotes on the first data load, on an "add" edit and whenever the
 * fragment is shown again.
 */
package com.jj.weather.pursuemonth.ui.lifetrack

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.jj.weather.pursuemonth.ui.notebook.DeleteNotebookDialog
import com.jj.weather.pursuemonth.ui.notebook.NotebookAdapter
import com.jj.weather.pursuemonth.ui.notebook.DeleteNoteClickListener
import core.data.local.cache.notebook.model.NotebookItem
import com.jj.weather.pursuemonth.ui.recognize.PermissionSettingsDialog
import core.data.local.cache.notebook.model.NotebookStore
import core.data.local.cache.notebook.model.NotebookEditListener
import common.module.core.support.permission.LifeTrackPermissions
import codec.text.ClickBinder
import core.common.utils.PrefsHelper
import app.util.toast.ToastHelper
import app.calendar.dialog.PermissionRationaleDialog

/**
 * Implements NotebookEditListener so that edit() can reload the list, and hands itself to the add,
 * delete and item click listeners.
 */
class LifeTrackFragment : YXBaseFragment(), NotebookEditListener {

    /**
     * Stays null until initView builds it, so a loadNotes call before then refreshes notes but
     * updates no list.
     */
    private var notebookAdapter: NotebookAdapter? = null
    /**
     * Replaced with a fresh copy on each load rather than edited in place.
     */
    private var notes: MutableList<NotebookItem> = ArrayList<NotebookItem>()


    private fun loadNotes() {
        // toMutableList takes a copy, so later changes in NotebookStore reach the adapter only on
        // the next call.
        notes = NotebookStore.getNotebookItems().toMutableList()
        // Both branches pass the list to the adapter so that stale items are cleared. Only an
        // empty list also gets the item_empty layout as its placeholder.
        if (notes.isNotEmpty()) {
            notebookAdapter?.setNewData(notes)
        } else {
            notebookAdapter?.setNewData(notes)
            notebookAdapter?.setEmptyView(R.layout.item_empty)
        }

    }

    private var permissionDialog: PermissionSettingsDialog? = null

    private var deleteNotebookDialog: DeleteNotebookDialog? = null
    /**
     * The dialog is built once and reused, but its confirm listener is set again on every call.
     * This method is passed as the denied callback of each requestPermissions call below.
     */
    private fun showPermissionSettingsDialog(type: Int = 0) {
        if (permissionDialog == null) {
            permissionDialog = PermissionSettingsDialog(requireActivity())
        }
        permissionDialog!!.setOnConfirmListener(object: PermissionSettingsDialog.OnConfirmListener {
            override fun onConfirm() {
                // Dismissed first so that it is not left open when the user returns from settings.
                permissionDialog!!.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI for this app makes the intent open this app's own details
                    // page, where denied permissions can be granted by hand.
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                startActivity(intent)
            }

        })
        permissionDialog!!.show()
        // The tip text is set after show on each call, and type defaults to 0.
        permissionDialog!!.setTipText(type)
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission(requestCode: Int = 1001, then: (() -> Unit)? = null) {
        // Android 11+ relies on all-files access. Older versions check the runtime permissions
        // returned by storagePermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageStorage(requestCode = requestCode) {
                openMediaPicker(requestCode)
            }
        } else {
            // When every permission is already held, the picker opens at once with no dialog.
            // Otherwise the requests run only after the user confirms the rationale dialog.
            val permissions = LifeTrackPermissions.storagePermissions()
            if (LifeTrackPermissions.hasPermissions(*permissions)) {
                openMediaPicker(requestCode)
            } else {
                val tipsDialog = PermissionRationaleDialog(requireActivity(), 1)
                tipsDialog.setOnConfirmListener(object: PermissionRationaleDialog.ConfirmListener {
                    override fun onConfirm() {
                        // A code other than 1001 to 1003 matches none of these branches, so
                        // confirming does nothing.
                        if (requestCode == 1001) {
                            // Each branch asks for camera and storage permissions, then goes
                            // through LifeTrackPermissions.runAction before opening the picker with
                            // the same contentType mapping as openMediaPicker.
                            LifeTrackPermissions.requestPermissions(
                                requireActivity(),
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, denied = ::showPermissionSettingsDialog){

                                LifeTrackPermissions.runAction(requireActivity()){
                                    startActivity(Intent(requireActivity(), MediaPickerActivity::class.java).putExtra("contentType", 1))
                                }
                            }
                        }else if (requestCode == 1002) {
                            LifeTrackPermissions.requestPermissions(
                                requireActivity(),
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, denied = ::showPermissionSettingsDialog){

                                LifeTrackPermissions.runAction(requireActivity()){
                                    startActivity(Intent(requireActivity(), MediaPickerActivity::class.java).putExtra("contentType", 2))
                                }
                            }
                        }else if (requestCode == 1003) {
                            LifeTrackPermissions.requestPermissions(
                                requireActivity(),
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, denied = ::showPermissionSettingsDialog){

                                LifeTrackPermissions.runAction(requireActivity()){
                                    startActivity(Intent(requireActivity(), MediaPickerActivity::class.java).putExtra("contentType", 3))
                                }
                            }
                        }

                    }
                })
                tipsDialog.show()

            }
        }
    }

    /**
     * Example: code 1002 launches MediaPickerActivity with contentType 2. A code outside 1001 to
     * 1003 matches no branch and starts nothing. This method is also reached from onActivityResult
     * after the settings screen.
     */
    private fun openMediaPicker(requestCode: Int){
        LifeTrackPermissions.runAction(requireActivity()) {
            when (requestCode) {
                1001 -> {
                    startActivity(
                        Intent(
                            requireActivity(),
                            MediaPickerActivity::class.java
                        ).putExtra("contentType", 1)
                    )
                }

                1002 -> {
                    startActivity(
                        Intent(
                            requireActivity(),
                            MediaPickerActivity::class.java
                        ).putExtra("contentType", 2)
                    )
                }

                1003 -> {
                    startActivity(
                        Intent(
                            requireActivity(),
                            MediaPickerActivity::class.java
                        ).putExtra("contentType", 3)
                    )
                }
            }
        }
    }

    /**
     * Runs then at once when all-files access is already held, or on versions before Android 11.
     * Otherwise it shows a rationale dialog and returns without calling then. The flow resumes in
     * onActivityResult, which receives the same requestCode.
     */
    fun requestManageStorage(requestCode: Int = 1001, then: (() -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val storageDialog = PermissionRationaleDialog(requireActivity(), 1)
                storageDialog.setOnConfirmListener(object: PermissionRationaleDialog.ConfirmListener {
                    override fun onConfirm() {
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION).apply {
                        }
                        // The request code is passed through so that onActivityResult can tell
                        // which tool to open when the user comes back.
                        startActivityForResult(intent, requestCode)
                    }

                })
                storageDialog.show()
                return
            }
        }

        then?.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Storage access is checked again here because the user may leave the settings screen
        // without granting it. Request codes 1001 to 1003 are the three tools.
        if (requestCode in 1001..1003) {
            // 检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                ToastHelper.show("无法使用文件权限")
            } else {
                // Reached once access is held, and the returned request code selects the
                // contentType, as in the direct path.
                openMediaPicker(requestCode)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // initView sets isFirst5 to true, and it is cleared here before the banner is shown. The
        // banner therefore appears on the first resume after the view is built and not on later
        // resumes.
        if (PrefsHelper.getBoolean("isFirst5")) {
            PrefsHelper.putBoolean("isFirst5",false)
            LifeTrackPermissions.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.omhvf_jxzyoj))
        }
    }
    override fun edit(status: String) {
        // Other status values are ignored and do not reload the list.
        if (status == "add") {
            loadNotes()
        }
    }
    override fun initData() {
       loadNotes()
    }

    // The notebook and life-track tabs share one store: a tab shown again shows what the other changed.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible reloads the list; hiding it does not.
        if (!hidden) loadNotes()
    }

    override fun initView() {
        // Set on each view creation so that onResume shows the banner once for this view.
        PrefsHelper.putBoolean("isFirst5", true)
        // 广告条
        ClickBinder.fitTitleBar(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.zsciiz_xpjf))

        // 拼图
        ClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.ll_pintu),
            object : ClickBinder.EventClickListener() {
                override fun onClick() {
                    // The three tool rows differ only in request code: 1001 here, with 1002 and
                    // 1003 below.
                    checkAndRequestPermission(1001)
                }
            })

        // 裁剪
        ClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.ll_caijian),
            object : ClickBinder.EventClickListener() {
                override fun onClick() {
                    checkAndRequestPermission(requestCode = 1002)
                }
            })

        // 水印
        ClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.ll_shuiyin),
            object : ClickBinder.EventClickListener() {
                override fun onClick() {
                    checkAndRequestPermission(requestCode = 1003)
                }
            })

        // 添加笔记本
        ClickBinder.bind(requireView().findViewById<LinearLayout>(R.id.ll_notebook_add),
            NotebookAddClickListener(this))

        // Two columns laid out vertically, where items of unequal height fill whichever column is
        // shorter.
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recycler_notebook).layoutManager =
            gridLayoutManager
        // Built here, so only loadNotes calls made after this point reach the list.
        notebookAdapter = NotebookAdapter()

        requireView().findViewById<RecyclerView>(R.id.recycler_notebook).adapter =
            notebookAdapter
        // The delete icon must be registered as a child view, or DeleteNoteClickListener is
        // not called for it.
        notebookAdapter?.addChildClickViewIds(R.id.iv_notebook_delete)
        notebookAdapter?.setOnItemChildClickListener(
            DeleteNoteClickListener(this)
        )
        // Item taps and delete-icon taps go to separate listeners, and each is given this
        // fragment.
        notebookAdapter?.setOnItemClickListener(NotebookItemClickListener(this))


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * The layout whose views initView looks up by id.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_life_track
    }


}
