/*
 * Binds each NotebookItem to the item_notebook row layout. It shows the item's image or a fixed
 * fallback icon, a date and a time built from the dateTime elements, and the title and content
 * text.
 */
package com.jj.weather.pursuemonth.ui.notebook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.weather.pursuemonth.R
import core.data.local.cache.notebook.model.NotebookItem

class NotebookAdapter : BaseQuickAdapter<NotebookItem, BaseViewHolder>(R.layout.item_notebook) {


    override fun convert(holder: BaseViewHolder, item: NotebookItem) {
        // The fallback icon is used when either image or its resId is null.
        if (item.image?.resId != null) {
            holder.setImageResource(R.id.iv_notebook_image, item.image!!.resId)
        } else {
            holder.setImageResource(R.id.iv_notebook_image, R.mipmap.icon_notebook_one)
        }
        // Elements 1 and 2 are joined with a slash, so 3 and 14 give 3/14.
        holder.setText(R.id.tv_notebook_date, item.dateTime?.get(1).toString() + "/" + item.dateTime?.get(2))
        // !! throws on a null dateTime; the minute is two digits, e.g. hour 9 minute 5 gives 上午9:05.
        holder.setText(R.id.tv_notebook_day, (if (item.dateTime?.get(3)!! < 12) "上午" else "下午")
                + item.dateTime?.get(4) + ":" + "%02d".format(item.dateTime?.get(5)))
        holder.setText(R.id.tv_notebook_title, item.title)
        holder.setText(R.id.tv_notebook_content, item.content)

    }

}
