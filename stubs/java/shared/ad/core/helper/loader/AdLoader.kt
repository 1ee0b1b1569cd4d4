/*
 * Stand-in for the app's interstitial and native ad loaders (an ad service): they show no ad; an
 * interstitial's close callback runs at once.
 */
package shared.ad.core.helper.loader

import android.app.Activity
import android.view.ViewGroup

fun showInterstitial(activity: Activity, onClose: () -> Unit) = onClose()

fun loadNativeAd(container: ViewGroup) {}
