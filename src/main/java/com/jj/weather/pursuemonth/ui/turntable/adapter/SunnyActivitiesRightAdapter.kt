package com.jj.weather.pursuemonth.ui.turntable.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.turntable.bean.SunnyActivitiesDetails
import android.widget.ImageView
import org.jetbrains.anko.sdk27.coroutines.onClick

class SunnyActivitiesRightAdapter :
    BaseQuickAdapter<SunnyActivitiesDetails, BaseViewHolder>(R.layout.item_sunny_activities_right) {

    // Called when the whole item is clicked
    var onRowClick: ((position: Int, item: SunnyActivitiesDetails) -> Unit)? = null
    // Called when the collect button is clicked
    var onCollectClick: ((position: Int, item: SunnyActivitiesDetails) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: SunnyActivitiesDetails) {
        val ivImg = holder.getView<ImageView>(R.id.iv_sunny_activities_right)
        val tvCollect = holder.getView<ImageView>(R.id.tv_sunny_activities_collect)

        // The logo shows while the image loads and stays if loading fails.
        Glide.with(context)
            .load(item.imageString)
            .placeholder(R.mipmap.icon_logo)
            .error(R.mipmap.icon_logo)
            .centerCrop()
            .into(ivImg)
        holder.setText(R.id.tv_sunny_activities_title, item.title)
        holder.setText(R.id.tv_sunny_activities_content, item.content)
        // Set on every bind so a recycled view never keeps the previous item's collected state.
        tvCollect.isSelected = item.isCollect
        tvCollect.onClick {
            // Position is read when the click happens, not at bind time, so a recycled or moved
            // holder reports its current row. This listener replaces the one set on any earlier
            // bind. A row on its way out has no position and reports nothing.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onCollectClick?.invoke(holder.bindingAdapterPosition,getItem(holder.bindingAdapterPosition))
        }
        holder.itemView.onClick {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onRowClick?.invoke(holder.bindingAdapterPosition,getItem(holder.bindingAdapterPosition))
        }
    }

}
