/*
 * Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves: starting an activity
 * with extras, the members the app calls.
 */
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

object AnkoInternals {

    /** Starts [activity] with [params] as extras (outside an Activity, in a new task). */
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        // Anko's own internalStartActivity adds no such flag.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Anko also puts Parcelable, CharSequence and array extras, and throws AnkoException for
        // other types.
        params.forEach { (key, value) ->
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("extra $key of type ${value.javaClass.name}")
            }
        }
        ctx.startActivity(intent)
    }
}
