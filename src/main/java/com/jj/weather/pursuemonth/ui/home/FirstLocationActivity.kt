/*
 * Runs the first-location flow. A tap on either locate control goes through requestLocation, which
 * either starts location at once or shows a rationale dialog and then the system permission
 * request. A tap on the pick-city row opens manual selection and finishes this screen. Location
 * results come through the shared LocationObservable: this screen's observer is added in initView,
 * removed in onDestroy, and gated by isRequestingLocation. A saved located city leads to
 * showLocationSuccessDialog, which posts a delayed city-select event and opens home. A failure
 * gives toast feedback and may send the user to the system location settings, with
 * onActivityResult restarting location on return.
 */
package com.jj.weather.pursuemonth.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obmedor.cnbdjjd.pwjdjd.CityEvent
import com.app.main.HomeActivity
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.adress.AddressRouter
import com.jj.weather.pursuemonth.ui.adress.dialog.YXLocationDialog
import com.jj.weather.pursuemonth.ui.adress.dialog.YXRequestLocationPermissionDialog
import com.jj.weather.pursuemonth.ui.base.YXBaseVMActivity
import com.galrelix.schedule.FirstLocationViewModel
import com.shdhd.xnxje.LocationObservable
import com.shdhd.xnxje.isNetworkConnected
import app.calendar.dialog.PermissionRationaleDialog
import common.helper.core.core.check.PermissionHelper
import common.permissions.core.PermissionRequest
import common.permissions.core.PermissionResult
import common.utils.core.TitleBarFitter
import core.common.utils.LocationHolder
import common.utils.core.GuardedClickBinder
import app.util.toast.ToastHelper

import io.reactivex.functions.Consumer

import java.util.Observable
import java.util.Observer

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The first launch (no saved city yet): locates the user, or lets them pick a city, then opens home. */
class FirstLocationActivity : YXBaseVMActivity<FirstLocationViewModel>() {
    // 权限相关变量
    private val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
    // 定位相关变量
    private var locationDialog: YXLocationDialog? = null
    /**
     * Starts false and is set only in onLocationGranted; nothing here sets it back, so after the
     * first request every later update from the shared observable is handled.
     */
    private var isRequestingLocation = false
    /**
     * Bound to the main looper, so the delayed city-select post runs on the UI thread; onDestroy
     * clears its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The view model comes from Koin's getViewModel for this activity.
     */
    override fun initVM(): FirstLocationViewModel {
       return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_first_page
    }



    override fun initView(savedInstanceState: Bundle?) {
        TitleBarFitter.instance.fitTitleBar(this, findViewById<TextView>(R.id.eywgk_vbldnth_zuelgb))
        // One shared binder instance wires all three controls; the image and the text control both
        // lead to requestLocation, and the row leads to manual selection.
        val eventClickListener = GuardedClickBinder.instance
        eventClickListener.bindClick(findViewById<LinearLayout>(R.id.fjtyhle_qdjwsg), object : GuardedClickBinder.EventClickListener {
            override fun onClick() {
                toSelectCityActivity()
            }
        })
        eventClickListener.bindClick(findViewById<ImageView>(R.id.ljdt_mvlhht), object : GuardedClickBinder.EventClickListener {
            override fun onClick() {
                // 申请定位权限
                requestLocation()
            }
        })
        eventClickListener.bindClick(findViewById<TextView>(R.id.igttgog_zych_cjfwk), object : GuardedClickBinder.EventClickListener {
            override fun onClick() {
                requestLocation()
            }
        })
        // Paired with deleteObserver in onDestroy. The observer property is declared lower in the
        // class but is initialised during construction, so it exists before initView runs.
        LocationObservable.instance.addObserver(observer)
    }

    /**
     * Empty because this screen observes no view-model data; location results arrive through
     * LocationObservable instead.
     */
    override fun startObserve() {

    }

    override fun initData() {
    }

    /**
     * The network is checked first, so GPS state is not looked at when offline. With a network and
     * GPS on, the failure is only reported; with GPS off, the settings dialog is offered as well.
     */
    fun onLocationFailed() {
        if (isNetworkConnected()) {
            if (isGps) {
                ToastHelper.show("定位失败")
            } else {
                ToastHelper.show("请打开系统定位开关")
                showPermissionDialog()
            }
        } else {
            ToastHelper.show("请连接网络")
        }
        // Runs after every branch, so the dialog always leaves its loading state; it does nothing
        // if the dialog was never created.
        locationDialog?.updateState(3)
    }

    /**
     * loading dialog
     */
    fun showLocationDialog() {
        // One dialog instance is reused so later updateState calls reach the dialog on screen.
        if (locationDialog == null) {
            locationDialog = YXLocationDialog()
        }
        // show is called on every request, including when the existing instance is reused.
        locationDialog?.show(supportFragmentManager, "")
    }

    /**
     * 显示定位成功的弹框
     *
     * @param address            定位城市名
     * @param hasLocationCityEntity 是否添加过当前定位，true 有
     */
    fun showLocationSuccessDialog(address: String, hasLocationCityEntity: Boolean) {
        // Passes 2 and the located name to the loading dialog; if the dialog was never created,
        // this step is skipped.
        locationDialog?.updateState(2, address)
        //延迟发送城市选择事件
        mHandler.postDelayed({
            // The 100 ms delay means this post runs after toHome has already started home and
            // called finish.
            EventBus.getDefault().post(CityEvent(1, "city_select"))
        }, 100)
        toHome()
    }

    /**
     * 查看权限弹框
     */
    private fun showPermissionDialog() {
        // A new dialog is built on each call, and its listener is set before it is shown.
        val dialog = YXRequestLocationPermissionDialog()
        dialog.onLocationDialogClickListener = object : YXRequestLocationPermissionDialog.OnLocationDialogClickListener {
            override fun onCancelClick() {
                // Cancel only shows a toast, and the user stays on this screen to pick a city by
                // hand.
                ToastHelper.show("请手动选择城市")
            }

            override fun onConfirmClick() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Request code 999 must match the check in onActivityResult.
                startActivityForResult(intent, 999)
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    //手动选区城市
    private fun toSelectCityActivity() {
        // Opens the address screen with 0; the no-city button in WeatherTabFragment passes 1
        // instead.
        AddressRouter.start(this, 0)
        // Finishing keeps this screen off the back stack once a city is chosen manually.
        finish()
    }

    private fun onLocationGranted() {
        // Reached from requestLocation, from a granted permission result and from
        // onActivityResult, and each call shows the loading dialog and starts a new location.
        showLocationDialog()
        // Set before startLocation so the first update is not dropped by the observer's guard.
        isRequestingLocation = true
        LocationObservable.instance.startLocation()
    }

    /**
     * 系统GPS定位是否开启
     */
    private val isGps: Boolean
        get() = (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    private fun requestLocation() {
        // Location starts directly only when the permissions are held and GPS is on; otherwise a
        // tip dialog comes before the system request.
        if (PermissionHelper.hasPermissions(permissions, this) && isGps) {
            onLocationGranted()
        } else {
            // Only a confirm listener is set on this dialog, so the system permission request
            // starts only after the user confirms.
            val tipDialog = PermissionRationaleDialog(this, 3)
            tipDialog.setOnConfirmListener(object : PermissionRationaleDialog.ConfirmListener {
                override fun onConfirm() {
                    // The permissions array is spread as varargs, and the outcome arrives through
                    // an RxJava Consumer. Every branch ends in either location or manual
                    // selection.
                    PermissionRequest(this@FirstLocationActivity).request(*permissions).subscribe(object : Consumer<PermissionResult> {
                        @Throws(Exception::class)
                        override fun accept(permission: PermissionResult) {
                            // Only a grant with GPS on starts location; a denial or a grant
                            // without GPS sends the user to manual city selection.
                            if (permission.granted) {
                                if (isGps) {
                                    onLocationGranted()
                                } else {
                                    toSelectCityActivity()
                                }
                            } else if (permission.denied) {
                                toSelectCityActivity()
                            } else {
                                toSelectCityActivity()
                            }
                        }
                    })
                }
            })
            tipDialog.show()
        }
    }

    /**
     * Kept in a property so the same instance is given to addObserver and deleteObserver; a fresh
     * object would not match the registered one.
     */
    private val observer = object : Observer {
        override fun update(o: Observable?, obj: Any?) {
            // The observer is registered from initView, but updates are ignored until this screen
            // has started a location request itself.
            if (isRequestingLocation) {
                // The state is read from the observable itself, not from obj.
                val locationState = (o as LocationObservable).locationState
                // Only state 1 is handled as a fix; a null or other state goes to the failure
                // feedback.
                if (locationState.state != null && locationState.state == 1) {
                    // Read before saveLocationCity runs, so it shows whether a located city was
                    // held before this fix was saved.
                    val addressItem = LocationHolder.getLocatedCity()
                    // Results 1 and 2 both count as success and return early, 0 is a failure, and any
                    // other value does nothing.
                    when (LocationHolder.saveLocationCity(locationState)) {
                        1 -> {
                            // The shown name falls back from district to city, then to an empty
                            // string when both are null.
                            showLocationSuccessDialog(locationState.district ?: locationState.city ?: "", addressItem != null)
                            return
                        }

                        2 -> {
                            showLocationSuccessDialog(locationState.district ?: locationState.city ?: "", addressItem != null)
                            return
                        }

                        0 -> onLocationFailed()
                    }
                } else {
                    onLocationFailed()
                }
            }
        }

    }

    /**
     * Handles the return from the system location settings opened by the confirm button in
     * showPermissionDialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; location restarts only if GPS is now on.
        if (requestCode == 999 && isGps) {
            onLocationGranted()
        }
    }

    private fun toHome() {
        // Home is opened on every success path, whichever of 1 or 2 the save returned.
        val intent = Intent(this, HomeActivity::class.java)
        // The home screen starts with NEW_TASK and CLEAR_TOP, and this screen finishes after it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending posts from mHandler, including a city-select event not yet sent.
        mHandler.removeCallbacksAndMessages(null)
        //删除定位监听
        LocationObservable.instance.deleteObserver(observer)
    }
}
