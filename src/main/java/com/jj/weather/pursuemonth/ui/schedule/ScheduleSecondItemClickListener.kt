package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import android.view.View
import app.planner.DecisionStore.DecisionStore.data.entity.entity.NotebookItem
import base.core.common.module.helper.ActivityAliveGate
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Handles taps on the second list. The tapped position is used as an index into
 * fragment.secondNoteItems.
 */
class ScheduleSecondItemClickListener(private val fragment: ScheduleFragment2) :
    ItemClickListener{
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity = fragment.requireActivity()
        ActivityAliveGate.runWithActivity(activity){
            // Open the tapped note; the result comes back with request code 100
            if(fragment.secondNoteItems!=null&&fragment.secondNoteItems!!.size>0){
                // If secondNoteItems is null or empty, the tap does nothing. Otherwise the entry
                // at position is cast to NotebookItem for its noteId.
                fragment.startActivityForResult(Intent(fragment.requireActivity(),
                    ScheduleFragment::class.java).putExtra("noteId",(fragment.secondNoteItems!![position] as NotebookItem).noteId),100)}}    }
}
