/*
 * Launches a multi-select image pick on first creation, then gathers the returned addresses and
 * hands them back, capped by the room that is left.
 */
package com.jj.weather.pursuemonth.ui.schedule

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Picks images through the system picker and returns their addresses under [SELECT_LIST]: at most
 * nine with the "isSelectorqNumber" ones the schedule already has.
 */
class SelectorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity is already waiting for that result, so the picker is not launched
        // again.
        if (savedInstanceState == null) {
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = ArrayList<String>()
        data?.data?.let { picked.add(it.toString()) }
        // A single pick arrives in data and several in clipData; both are collected and duplicates
        // dropped.
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) picked.add(clip.getItemAt(i).uri.toString()) }
        // Room is MAX minus the count already held: with 7 held only the first 2 picks return, and
        // with 10 held none do.
        val room = (MAX - intent.getIntExtra("isSelectorqNumber", 0)).coerceAtLeast(0)
        val result = ArrayList(picked.distinct().take(room))
        setResult(if (result.isEmpty()) RESULT_CANCELED else RESULT_OK, Intent().putStringArrayListExtra(SELECT_LIST, result))
        finish()
    }

    companion object {
        const val SELECT_LIST = "selectList"
        const val MAX = 9
    }
}
