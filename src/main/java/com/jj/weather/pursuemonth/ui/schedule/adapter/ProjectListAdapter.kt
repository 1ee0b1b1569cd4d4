/*
 * Binds each project row with its title, two hourglass icon levels, checkbox image and an overlay
 * mask, and registers the selector and delete views for child clicks. One ViewBinderHelper, keyed
 * by item id, keeps each row's swipe state across view recycling and lets only one row be open at
 * a time. Swiping is allowed only on rows after the first five.
 */
package com.jj.weather.pursuemonth.ui.schedule.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.jj.weather.pursuemonth.R
import com.example.notebook.model.MRProjectListBean
class ProjectListAdapter : BaseQuickAdapter<MRProjectListBean, BaseViewHolder>(R.layout.item_project) {

    public var binderHelper: ViewBinderHelper ? = null

    init {
        addChildClickViewIds(R.id.iv_selector)
        addChildClickViewIds(R.id.tv_del)
        binderHelper = ViewBinderHelper()
        binderHelper!!.setOpenOnlyOne(true)
    }

    override fun convert(holder: BaseViewHolder, item: MRProjectListBean) {
        // Binding by id restores this row's open or closed state when a recycled holder shows it
        // again, so items with equal ids share that state.
        binderHelper!!.bind(
            holder.getView(R.id.wbevm_yydxzel_doihz),
            item.id.toString()
        )

        val iconA = holder.getView<ImageView>(R.id.iv_hourglass_a)
        iconA.drawable.level = item.iconLevelA

        val iconB = holder.getView<ImageView>(R.id.iv_hourglass_b)
        iconB.drawable.level = item.iconLevelB

        holder.setText(R.id.tv_item_title, item.title)
        if (item.isChecked) {
            holder.setImageResource(R.id.iv_selector, R.mipmap.schedule_check_box)
        } else {
            holder.setImageResource(R.id.iv_selector, R.mipmap.schedule_check_no)
        }
        // The mask is hidden only for a "无" title with both levels at 0. For example, "无" with
        // levels 0 and 2 still shows it.
        if (item.title.contains("无")) {
            if (item.iconLevelA == 0) {
                if (item.iconLevelB == 0) {
                    holder.setGone(R.id.v_mask, true)
                } else {
                    holder.setGone(R.id.v_mask, false)
                }
            } else {
                holder.setGone(R.id.v_mask, false)
            }
        } else {
            holder.setGone(R.id.v_mask, false)
        }
        var swipeLayout = holder.getView<SwipeRevealLayout>(R.id.wbevm_yydxzel_doihz)

        // Positions 0 to 4 stay locked, and position 5 onward can be dragged to reveal the delete
        // view.
        if (holder.getAdapterPosition() > 4) {
            swipeLayout.setLockDrag(false)
            swipeLayout.setSwipeListener(object  : SwipeRevealLayout.SwipeListener {
                override fun onClosed(view: SwipeRevealLayout) {}
                override fun onOpened(view: SwipeRevealLayout) {}
                override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {}
            })
        } else {
            swipeLayout.setSwipeListener(null)
            swipeLayout.setLockDrag(true)
        }


    }
}
