/*
 * Binds one lunar-hour almanac entry to a detailed row: a title joined from gan, hour and "时", an
 * image picked by type, a time line, a line of four joined fields, and two tag flows filled from
 * the yi and ji string lists. The row whose hour equals the current time, converted through
 * LunarUtil.convertTime, gets a tinted background and red title and time texts; every other row is
 * reset to white and dark grey.
 */
package com.weather.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.obmedor.cnbdjjd.pwjdjd.HourAlmanacInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.nlf.calendar.util.LunarUtil
import com.weather.chart.TagFlowLayout
import core.common.utils.DateFormatter
import java.util.Date

class HourDetailAdapter: BaseQuickAdapter<HourAlmanacInfo, BaseViewHolder>(R.layout.otfgf_ajwjrzt) {

    override fun convert(helper: BaseViewHolder, item: HourAlmanacInfo) {
        helper.setText(R.id.fvku_osjch_xqomqbt,item.gan + item.hour + "时")
        // Only the types "吉" and "凶" set an image; any other type sets none.
        when(item.type){
            "吉" -> helper.setImageResource(R.id.ueuvml_juxijd,R.mipmap.smyf_demjqsy)
            "凶" -> helper.setImageResource(R.id.ueuvml_juxijd,R.mipmap.slcqe_mxhtt_hshavc)
        }

        helper.setText(R.id.kmty_korte,item.time + " " + item.chongType)
        helper.setText(R.id.gmchbqh_fspgzr,item.cs + " " + item.xs + " " + item.fs + " " + item.yg)
        // A recycled row still holds the tags of its last item.
        helper.getView<TagFlowLayout>(R.id.fiapoeu_rjdoaa_mgjg).removeAllViews()
        helper.getView<TagFlowLayout>(R.id.syxhuan_kelhp_qurxvck).removeAllViews()
        // A null or empty yi list adds no tags, leaving the first flow layout empty after the
        // clear above.
        if (item.yi != null && !item.yi.isNullOrEmpty()){
            item.yi!!.forEach {
                // Each string becomes one inflated tag view. With a null parent, the tag layout's
                // root layout_ attributes are not turned into layout params.
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.puwsz_clelew_qcei, null, false)
                val itemContent = itemView.findViewById<TextView>(R.id.pouzsx_pdbh)
                itemContent.text = it
                helper.getView<TagFlowLayout>(R.id.fiapoeu_rjdoaa_mgjg).addView(itemView)
            }
        }
        // The ji list fills the second flow layout the same way as yi fills the first.
        if (item.ji != null && !item.ji.isNullOrEmpty()){
            item.ji!!.forEach {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.puwsz_clelew_qcei, null, false)
                val itemContent = itemView.findViewById<TextView>(R.id.pouzsx_pdbh)
                itemContent.text = it
                helper.getView<TagFlowLayout>(R.id.syxhuan_kelhp_qurxvck).addView(itemView)
            }
        }

        // 当前时辰高亮显示
        val hs = LunarUtil.convertTime(DateFormatter.format(Date(),"HH:mm"))
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the highlight of an earlier bind; the four-field line is not recoloured in either
        // branch.
        if (hs == item.hour){
            helper.setBackgroundColor(R.id.yoant_rvlhhrv,Color.parseColor("#FFF5F4"))
            helper.setTextColor(R.id.fvku_osjch_xqomqbt,Color.parseColor("#C55F59"))
            helper.setTextColor(R.id.kmty_korte,Color.parseColor("#C55F59"))
        }else{
            helper.setBackgroundColor(R.id.yoant_rvlhhrv,Color.parseColor("#FFFFFF"))
            helper.setTextColor(R.id.fvku_osjch_xqomqbt,Color.parseColor("#282828"))
            helper.setTextColor(R.id.kmty_korte,Color.parseColor("#282828"))
        }
    }
}
