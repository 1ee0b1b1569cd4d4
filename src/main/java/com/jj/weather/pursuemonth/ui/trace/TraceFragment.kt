/*
 * Shows the solar terms in a four-column grid and binds the tab's rows to their click listeners.
 * initView builds the adapter and the click bindings. initData then asks withSolarTermService for
 * the key and fills the title and the list from the response. The adapter is public so that
 * SelectSolarTermAction and resetState can flip each SolarTerm's selector and redraw. The file
 * also holds the row adapter, the item click listener, the shared error text, and the
 * key-then-service helper that SolarActivity also uses.
 */
package com.jj.weather.pursuemonth.ui.trace

import app.network.remote.api.JISU_HOST_CODE
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiService
import app.network.remote.api.DEBUG
import app.util.toast.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.ny.key.AccountCallBack
import com.ny.key.AccountKeyClient
import com.obmedor.cnbdjjd.pwjdjd.SolarTerm
import com.rentevia.psjdjdj.apdje.HostClient
import common.base.util.ClickGuard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The solar-term tab: this year's 24 solar terms (a tap selects one and opens its page) and the rows below them. */
class TraceFragment : YXBaseFragment() {

    /**
     * Set in initView; public because SelectSolarTermAction reads and changes its data.
     */
    var adapter: SolarTermAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_trace

    override fun initView() {
        val view = requireView()
        adapter = SolarTermAdapter().also {
            // The listener receives the adapter position, which SelectSolarTermAction uses as the
            // index into data.
            it.setOnItemClickListener(SolarTermClickListener(this))
            val list = view.findViewById<RecyclerView>(R.id.trace_list)
            // With four columns, the 24 terms fill six rows.
            list.layoutManager = GridLayoutManager(requireContext(), 4)
            list.adapter = it
        }
        ClickGuard.bindClick(view.findViewById(R.id.trace_title), TraceTitleClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.trace_agreement), OpenAgreementClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.trace_feedback), OpenAboutClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.trace_help), OpenHelpClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.trace_reset), ResetSelectionClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.trace_beian), OpenBeianClickListener(this))
        ClickGuard.bindClick(view.findViewById(R.id.trace_setting), OpenMineClickListener(this))
    }

    /**
     * Only starts the key request, so initData returns before any data is shown and the list fills
     * when the service replies.
     */
    override fun initData() = withSolarTermService { appKey ->
        val answer = queryJieqi(appKey)
        // A null result shows the server's msg, or LOAD_FAILED when msg is null, and leaves the
        // title and list as they were.
        val terms = answer.result ?: return@withSolarTermService ToastHelper.showError(answer.msg ?: LOAD_FAILED)
        // view? skips the title when the fragment's view is gone by the time the response arrives.
        view?.findViewById<TextView>(R.id.trace_title)?.text = "${terms.year}年 二十四节气"
        // setList replaces whatever the list held before, so a repeated load never duplicates
        // terms.
        adapter?.setList(terms.list)
    }

    /** Clears the selected term. */
    fun resetState() {
        // Clears every term and redraws all rows; with a null adapter nothing happens.
        adapter?.data?.forEach { it.selector = false }
        adapter?.notifyDataSetChanged()
    }
}

/** The terms, the selected one marked. */
class SolarTermAdapter : BaseQuickAdapter<SolarTerm, BaseViewHolder>(R.layout.item_solar_term) {
    override fun convert(holder: BaseViewHolder, item: SolarTerm) {
        // take(10) keeps at most the first ten characters of time. For a yyyy-MM-dd HH:mm:ss value
        // that is the date part, and a shorter string is shown whole.
        holder.setText(R.id.solar_term_name, item.name).setText(R.id.solar_term_date, item.time.take(10))
        // The selected state comes only from item.selector, so recycled rows never keep an earlier
        // row's highlight.
        holder.itemView.isSelected = item.selector
    }
}

/** A tap on a term: [SelectSolarTermAction] selects it and opens its page. */
class SolarTermClickListener(val fragment: TraceFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        SelectSolarTermAction(this, position).invoke()
}

/**
 * Shared with SolarActivity and shown on every failure path of withSolarTermService, including a
 * null msg.
 */
internal const val LOAD_FAILED = "节气加载失败，请稍后重试"

/**
 * Asks the key server for the solar-term service's key (its "jishu" key), then runs [block] on the
 * service with that key on the main thread. A failure is toasted.
 */
internal fun withSolarTermService(block: suspend ApiService.(appKey: String) -> Unit) =
    AccountKeyClient.requestKeys("zytq", DEBUG, callBack = object : AccountCallBack {
        // These key callbacks are left empty, so only jishuInfo starts a request.
        override fun zijieInfo(ak: String, sk: String) {}
        override fun baiduInfo(ak: String, sk: String) {}
        override fun callshowInfo(appKey: String) {}
        // A key failure shows the same LOAD_FAILED toast as a failing request.
        override fun error() = ToastHelper.showError(LOAD_FAILED)
        override fun jishuInfo(appKey: String) {
            // The main dispatcher lets block update views directly, and each call creates a new
            // scope.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // block runs with the service as receiver and the key as argument, which is
                    // how initData calls queryJieqi and SolarActivity calls fetchDetail.
                    HostClient(JISU_HOST_CODE).service.block(appKey)
                } catch (e: Exception) {
                    ToastHelper.showError(LOAD_FAILED)
                }
            }
        }
    })
