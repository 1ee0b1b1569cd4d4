package com.jj.weather.pursuemonth.ui.trace

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.NotebookItem
import app.network.remote.api.DEBUG
import app.util.toast.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.base.YXBaseFragment
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.obmedor.cnbdjjd.pwjdjd.list
import com.rentevia.psjdjdj.apdje.MDIDHJKHJ as HostClient
import common.base.util.OnEventClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The solar-term tab: this year's 24 solar terms (a tap selects one and opens its page) and the rows below them. */
class TraceFragment : YXBaseFragment() {

    var adapter: SolarTermAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_trace

    override fun initView() {
        val view = requireView()
        adapter = SolarTermAdapter().also {
            it.setOnItemClickListener(TraceFragmentInitView2(this))
            val list = view.findViewById<RecyclerView>(R.id.trace_list)
            list.layoutManager = GridLayoutManager(requireContext(), 4)
            list.adapter = it
        }
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_title), TraceFragmentInitView6(this))
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_agreement), TraceFragmentInitView7(this))
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_feedback), TraceFragmentInitView8(this))
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_help), TraceFragmentInitView9(this))
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_reset), TraceFragmentInitView10(this))
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_beian), TraceFragmentInitView11(this))
        OnEventClickListener.bindClick(view.findViewById(R.id.trace_setting), TraceFragmentInitView12(this))
    }

    override fun initData() = withSolarTermService { appKey ->
        val answer = queryJieqi(appKey)
        val terms = answer.result ?: return@withSolarTermService ToastHelper.showError(answer.msg ?: LOAD_FAILED)
        view?.findViewById<TextView>(R.id.trace_title)?.text = "${terms.year}年 二十四节气"
        adapter?.setList(terms.list)
    }

    /** Clears the selected term. */
    fun resetState() {
        adapter?.data?.forEach { it.selector = false }
        adapter?.notifyDataSetChanged()
    }
}

/** The terms, the selected one marked. */
class SolarTermAdapter : BaseQuickAdapter<list, BaseViewHolder>(R.layout.item_solar_term) {
    override fun convert(holder: BaseViewHolder, item: list) {
        holder.setText(R.id.solar_term_name, item.name).setText(R.id.solar_term_date, item.time.take(10))
        holder.itemView.isSelected = item.selector
    }
}

/** A tap on a term: [TraceFragmentInitView2Action] selects it and opens its page. */
class TraceFragmentInitView2(val fragment: TraceFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        TraceFragmentInitView2Action(this, position).invoke()
}

internal const val LOAD_FAILED = "节气加载失败，请稍后重试"

/**
 * Asks the key server for the solar-term service's key (its "jishu" key), then runs [block] on the
 * service with that key on the main thread. A failure is toasted.
 */
internal fun withSolarTermService(block: suspend NotebookItem.(appKey: String) -> Unit) =
    KeyInfro.getAcccount("zytq", DEBUG, callBack = object : AccountCallBack {
        override fun zijieInfro(ak: String, sk: String) {}
        override fun baiduInfro(ak: String, sk: String) {}
        override fun callshowInfro(appKey: String) {}
        override fun error() = ToastHelper.showError(LOAD_FAILED)
        override fun jishuInfro(appKey: String) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    HostClient(4).service.block(appKey)
                } catch (e: Exception) {
                    ToastHelper.showError(LOAD_FAILED)
                }
            }
        }
    })
