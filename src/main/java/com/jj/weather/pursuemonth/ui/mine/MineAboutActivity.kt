/*
 * Shows the app name with its version and sends trimmed feedback with a contact through the
 * injected FeedbackUseCase. The call runs in a coroutine on the main dispatcher, and its result
 * decides whether the screen closes.
 */
package com.jj.weather.pursuemonth.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.KeyValueStore.DecisionStore.AppInfo
import app.util.toast.ToastHelper
import com.domain.usecase.FeedbackUseCase
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseActivity
import com.obmedor.cnbdjjd.pwjdjd.FeedbackRequest
import com.obmedor.cnbdjjd.pwjdjd.base.YXResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** About and feedback: the app's version, and a form that sends the user's feedback to the server. */
class MineAboutActivity : YXBaseActivity() {

    /**
     * Resolved from Koin on first use.
     */
    private val feedbackUseCase: FeedbackUseCase by inject()

    override fun getLayoutId(): Int = R.layout.activity_mine_about

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.about_version).text = getString(R.string.app_name) + " " + AppInfo.getAppVersionName()
        findViewById<View>(R.id.about_submit).setOnClickListener { submit() }
    }

    override fun initData() {}

    private fun submit() {
        val content = findViewById<EditText>(R.id.about_content).text.toString().trim()
        // trim runs first, so text that is only whitespace stops here. The contact may be empty
        // and is sent as it is.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToast("请输入反馈内容")
            return
        }
        val contact = findViewById<EditText>(R.id.about_contact).text.toString().trim()
        CoroutineScope(Dispatchers.Main).launch {
            // Success toasts its thanks and then finishes the screen. Error toasts a retry message
            // and leaves the typed text in place for another try.
            when (feedbackUseCase.feedback(FeedbackRequest(content, contact))) {
                is YXResultData.Success -> {
                    ToastHelper.showToast("提交成功，感谢您的反馈")
                    finish()
                }
                is YXResultData.Error -> ToastHelper.showError("提交失败，请稍后重试")
            }
        }
    }
}
