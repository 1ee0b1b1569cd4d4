/*
 * Wires three rows to plain activity launches and the update row to UpdateViewModel. The check
 * sends the current version name, and initData observes updateInfo for this activity's lifecycle.
 * Each result toasts either the new version's name or that the app is current.
 */
package com.jj.weather.pursuemonth.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.KeyValueStore.DecisionStore.AppInfo
import app.util.toast.ToastHelper
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.ui.schedule.UpdateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Settings: the agreements page, feedback, help, and the update check. */
class MineActivity : YXBaseActivity() {

    /**
     * Scoped to this activity through Koin, so the view model outlives configuration changes.
     */
    private val updateViewModel: UpdateViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_mine

    override fun initView(savedInstanceState: Bundle?) {
        open(R.id.mine_agreement, MineAgreementActivity::class.java)
        open(R.id.mine_feedback, MineAboutActivity::class.java)
        open(R.id.mine_help, MineHelpActivity::class.java)
        val update = findViewById<TextView>(R.id.mine_update)
        update.text = "检查更新（当前版本 ${AppInfo.getAppVersionName()}）"
        // The same version name is shown in the label and sent with the check.
        update.setOnClickListener { updateViewModel.checkUpdate(AppInfo.getAppVersionName()) }
    }

    override fun initData() {
        updateViewModel.updateInfo.observe(this) { info ->
            ToastHelper.show(if (info.hasUpdate) "发现新版本 ${info.versionName}" else "已是最新版本")
        }
    }

    /**
     * Each launch is an explicit intent with no extras.
     */
    private fun open(id: Int, screen: Class<out Activity>) =
        findViewById<View>(id).setOnClickListener { startActivity(Intent(this, screen)) }
}
