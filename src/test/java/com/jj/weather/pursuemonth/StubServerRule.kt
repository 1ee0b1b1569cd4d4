/*
 * Wraps a StubServer in a JUnit rule: before() starts it and points HOST_SETTING at its origin,
 * and after() restores the earlier property and stops the server.
 */
package com.jj.weather.pursuemonth

import app.network.remote.api.HOST_SETTING
import org.junit.rules.ExternalResource
import stubserver.StubServer

/** Runs the stub server for a test, with the host setting pointing the app at it. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer
    private var previous: String? = null

    override fun before() {
        server = StubServer.start(0)
        // System.setProperty returns the value it replaced, which is kept so that after() can
        // restore it.
        previous = System.setProperty(HOST_SETTING, server.origin())
    }

    override fun after() {
        // A null previous means the property was unset before the test, so it is cleared rather
        // than left pointing at the stopped server.
        previous?.let { System.setProperty(HOST_SETTING, it) } ?: System.clearProperty(HOST_SETTING)
        server.stop()
    }
}
