/*
 * Opens the editor for a tapped row of the unfinished list. The editor is started from the
 * fragment with request code 100, so the fragment's onActivityResult reloads the day when the
 * editor closes.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import android.view.View
import base.core.common.module.helper.ActivityAliveGate
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Handles taps on the unfinished list. The tapped position is used as an index into fragment.unfinishedItems.
 */
class UnfinishedItemClickListener(private val fragment: ScheduleTabFragment) :
    OnItemClickListener{
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        val activity = fragment.requireActivity()
        ActivityAliveGate.runWithActivity(activity){
            // Open the tapped note; the result comes back with request code 100
            if(fragment.unfinishedItems!=null&&fragment.unfinishedItems!!.size>0){
                // If unfinishedItems is null or empty, the tap does nothing. Otherwise the entry at
                // position gives its noteId.
                fragment.startActivityForResult(Intent(fragment.requireActivity(),
                    ScheduleEditorActivity::class.java).putExtra("noteId",fragment.unfinishedItems!![position].noteId),100)}}    }
}
