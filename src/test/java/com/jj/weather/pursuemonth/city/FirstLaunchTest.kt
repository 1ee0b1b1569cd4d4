/*
 * Follows the first start with no saved city: splash opens FirstLocationActivity, the locate
 * button shows a tip dialog, confirming it requests permissions, and the test answers that request
 * by hand. Granting and then sending a fix must save the located city and open home. Denying must
 * send the user to AddCityActivity in mode 0 with nothing saved.
 */
package com.jj.weather.pursuemonth.city

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddCityActivity
import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import com.jj.weather.pursuemonth.ui.home.FirstLocationActivity
import com.jj.weather.pursuemonth.ui.splash.SplashActivityZs
import com.shdhd.xnxje.LocationObservable
import common.base.util.CityRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    private val app = RuntimeEnvironment.getApplication()

    /** From the first start (no city saved: the location screen), taps "locate", confirms the tip and answers the system's request. */
    private fun answerPermissions(granted: Boolean): FirstLocationActivity {
        // Observers already attached to LocationObservable.instance are removed, so only those
        // this screen adds receive the fix.
        LocationObservable.instance.deleteObservers()
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val first = shadowOf(splash).nextStartedActivity
        assertEquals(FirstLocationActivity::class.java.name, first.component?.className)
        val activity = Robolectric.buildActivity(FirstLocationActivity::class.java, first).setup().get()
        activity.findViewById<View>(R.id.igttgog_zych_cjfwk).performClick()
        // Confirming the tip dialog is what issues the permission request read next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Granting on the shadow app as well as in the result array means later permission checks
        // also see the grant.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result callback is invoked directly, with every requested permission given the same
        // answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun locatingOnFirstLaunchSavesTheCityAndOpensHome() {
        val activity = answerPermissions(true)
        // A fix at 30.26, 120.12 must resolve to 西湖区, 杭州市, 浙江省, saved as a located city.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.26; longitude = 120.12 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val city = CityRepository.loadCitys().single()
        assertEquals(listOf("西湖区", "杭州市", "浙江省"), listOf(city.district, city.city, city.province))
        assertTrue(city.isLocation)
    }

    @Test
    fun deniedPermissionOpensTheManualChoice() {
        val activity = answerPermissions(false)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddCityActivity::class.java.name, next.component?.className)
        // -1 is the fallback, so a missing MODE extra fails the check instead of passing as 0.
        assertEquals(0, next.getIntExtra(AddressRouter.MODE, -1))
        assertTrue(activity.isFinishing)
        assertTrue(CityRepository.loadCitys().isEmpty())
    }
}
