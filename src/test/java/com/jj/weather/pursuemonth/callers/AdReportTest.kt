/*
 * Checks the requests AdReporter sends by looking at what the StubServer receives. Each test
 * builds an AdData whose monitor URLs point at its own path on the server, fires one report, and
 * reads the bodies from the server's received list. received() polls for up to ten seconds,
 * because the requests may land after the call returns. The last test checks TrackSenderDelegate
 * on its own, without the server.
 */
package com.jj.weather.pursuemonth.callers

import ad.sdk.track.callback.listener.TrackRequest
import ad.sdk.track.callback.listener.TrackReportListener
import ad.sdk.track.callback.listener.TrackSender
import ad.sdk.track.callback.listener.TrackSenderDelegate
import adsdk.core.core.core.report.AdReporter
import adsdk.core.core.core.util.DeviceInfo
import com.ipd.dsp.internal.data.AdData
import com.jj.weather.pursuemonth.StubServerRule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdReportTest {

    @get:Rule
    val rule = StubServerRule()

    /**
     * The ad carries only ad_id "a7", and expose and click monitors share one URL under monitor/,
     * so each test counts hits on its own monitor path.
     */
    private fun ad(monitor: String) = AdData(mapOf<String, Any>("ad_id" to "a7")).apply {
        exposeMonitorUrls = arrayOf("${rule.server.origin()}/monitor/$monitor")
        clickMonitorUrls = exposeMonitorUrls
    }

    /** The requests to [path], waiting until [count] have come. */
    private fun received(path: String, count: Int = 1): List<StubServer.Request> {
        // The wait ends ten seconds from now.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The server's list is copied under its own lock, so the filter sees a consistent
            // snapshot while the server may still be adding to it.
            val hits = synchronized(rule.server.received) { rule.server.received.filter { it.path == path } }
            // On timeout the shorter list is returned, so the caller's single() or size check
            // fails instead of the test hanging.
            if (hits.size >= count || System.currentTimeMillis() > end) return hits
            Thread.sleep(20)
        }
    }

    @Test
    fun clickIsReportedAndHandsBackTheDownloadUrl() {
        // A queue of capacity one carries the download URL out of the callback, and poll waits up
        // to ten seconds for it.
        val dlUrl = ArrayBlockingQueue<String>(1)
        // The extra x=12 and the price 3 must both come out as fields of the JSON click report.
        AdReporter.postClick(ad("click"), AdReporter.EVENT_CLICK, mapOf("x" to 12), 3) { dlUrl.add(it) }

        val uuid = DeviceInfo.getInstance().uuid
        // The URL handed back is the server origin, then download/, then the device uuid.
        assertEquals("${rule.server.origin()}/download/$uuid", dlUrl.poll(10, TimeUnit.SECONDS))
        val report = JSONObject(received("report/click").single().text())
        assertEquals("a7", report.getString("ad_id"))
        assertEquals(AdReporter.EVENT_CLICK, report.getString("message"))
        assertEquals(12, report.getInt("x"))
        assertEquals(3, report.getInt("trans_price"))
        // report_ts must be report_ms cut down to whole seconds; for example, 12345 ms gives 12.
        assertEquals(report.getLong("report_ms") / 1000, report.getLong("report_ts"))
        // Monitor hits are plain GET requests.
        assertEquals("GET", received("monitor/click").single().method)
    }

    @Test
    fun exposeGoesToBothEndpointsThenToTheMonitors() {
        AdReporter.postExpose(ad("expose"), 150, "shown")

        // One expose posts the same fields to both report/expose and report/win.
        for (path in listOf("report/expose", "report/win")) {
            val report = JSONObject(received(path).single().text())
            assertEquals(150, report.getInt("trans_price"))
            assertEquals("shown", report.getString("message"))
            assertEquals(DeviceInfo.getInstance().uuid, report.getString("uuid"))
            assertEquals(0, report.getInt("wx_open_sdk_status"))
        }
        // Although two report endpoints were posted, the expose monitor is hit exactly once.
        assertEquals(1, received("monitor/expose").size)
    }

    @Test
    fun eventAndCustomUrlReports() {
        AdReporter.postEvent(ad("event"), AdReporter.EVENT_START)
        // postToUrl posts to the URL it is given, here the server's report/win, and still hits the
        // ad's own monitor.
        AdReporter.postToUrl(ad("custom"), "${rule.server.origin()}/report/win", "played")

        val event = JSONObject(received("report/event").single().text())
        assertEquals(AdReporter.EVENT_START, event.getString("event"))
        // An event report carries the event name in both its event and its message fields.
        assertEquals(AdReporter.EVENT_START, event.getString("message"))
        assertEquals("played", JSONObject(received("report/win").single().text()).getString("message"))
        assertEquals(1, received("monitor/custom").size)
    }

    @Test
    fun delegateForwardsToItsListenerAndDropsCallsWithoutOne() {
        val calls = mutableListOf<Pair<TrackRequest, TrackReportListener>>()
        // The sender only records each request and listener pair it is given, so forwarding can be
        // checked without any network.
        val delegate = TrackSenderDelegate(TrackSender { theme, report -> calls.add(theme to report) })
        val request = TrackRequest.Builder("https://monitor.example/m").addParam("k", "v").build()
        val callback = object : TrackReportListener {
            override fun onReportFailed(code: Int, message: String?) = Unit
            override fun onReport() = Unit
        }

        delegate.send(request, callback)
        // With its target cleared, the delegate must drop the second send, leaving a single
        // recorded call.
        delegate.target = null
        delegate.send(request, callback)

        assertEquals(1, calls.size)
        // assertSame requires the exact request and listener objects to be forwarded, not copies.
        assertSame(request, calls[0].first)
        assertSame(callback, calls[0].second)
    }
}
