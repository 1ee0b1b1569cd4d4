/*
 * Stand-in for the app's banner-ad loader (an ad service): it loads no ad and leaves the
 * container empty, so the screen around it works as without ads.
 */
package appcommon.ad.core.banner.loader

import android.app.Activity
import android.widget.FrameLayout

fun loadBanner(activity: Activity, container: FrameLayout) {}
