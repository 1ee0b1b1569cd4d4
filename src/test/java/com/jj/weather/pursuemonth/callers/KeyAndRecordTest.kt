/*
 * Covers two callers. AccountKeyClient.requestKeys returns account keys through one
 * AccountCallBack method per account type, and the record builders write buffers that are read
 * back slot by slot. Keys turns each callback into a map entry plus a latch count, so a test can
 * wait for the network reply. Reader locates the root table of a finished buffer and reads fields
 * through the slot offsets that TableBase gives it.
 */
package com.jj.weather.pursuemonth.callers

import com.jj.weather.pursuemonth.StubServerRule
import com.ny.key.AccountCallBack
import com.ny.key.AccountKeyClient
import core.records.HeaderBuilder
import core.records.RecordBuilder
import core.records.RecordWriter
import core.records.TableBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeyAndRecordTest {

    @get:Rule
    val rule = StubServerRule()

    /** Records the callbacks; done once error() or all four key kinds have come. */
    private class Keys(kinds: Int) : AccountCallBack {
        // Kinds "1" to "4" stand for the four key callbacks; a repeated kind overwrites its entry
        // but still counts down the latch.
        val got = mutableMapOf<String, List<String>>()
        // Keys(4) waits for four callbacks and Keys(1) for the first one, which for a refused
        // request must be error().
        val done = CountDownLatch(kinds)
        override fun zijieInfo(ak: String, sk: String) = hear("1", ak, sk)
        override fun baiduInfo(ak: String, sk: String) = hear("2", ak, sk)
        override fun callshowInfo(appKey: String) = hear("3", appKey)
        override fun jishuInfo(appKey: String) = hear("4", appKey)
        override fun error() = hear("error")
        private fun hear(kind: String, vararg keys: String) {
            got[kind] = keys.toList()
            done.countDown()
        }
    }

    @Test
    fun keysArriveByAccountType() {
        val keys = Keys(4)
        AccountKeyClient.requestKeys("weather", false, callBack = keys)

        assertTrue(keys.done.await(10, TimeUnit.SECONDS))
        assertEquals(setOf("1", "2", "3", "4"), keys.got.keys)
        // Kinds 1 and 2 bring two keys each and kinds 3 and 4 one each, six in all, and the next
        // check requires all six to be distinct.
        assertEquals(listOf(2, 2, 1, 1), listOf("1", "2", "3", "4").map { keys.got.getValue(it).size })
        assertEquals(6, keys.got.values.flatten().toSet().size)
        // single() also proves that requestKeys made exactly one request.
        val request = rule.server.received.single()
        assertEquals("account/acc/as", request.path)
        // The request body holds only appSource; the boolean argument does not appear in it.
        assertEquals("{\"appSource\":\"weather\"}", request.text())
    }

    @Test
    fun refusedRequestCallsError() {
        val keys = Keys(1)
        // An empty app source with true must be refused and reach error() and nothing else.
        AccountKeyClient.requestKeys("", true, callBack = keys)

        assertTrue(keys.done.await(10, TimeUnit.SECONDS))
        assertEquals(setOf("error"), keys.got.keys)
    }

    /** Reads a finished buffer's root table by slot. */
    private class Reader(buffer: ByteBuffer) : TableBase() {
        init {
            // The int at the buffer's position is the root table's offset from that position, so
            // the table starts at their sum.
            __reset(buffer.getInt(buffer.position()) + buffer.position(), buffer)
        }

        /**
         * Slot n's field offset is read at 4 + 2n. A zero offset means the field was not written,
         * and at() then returns -1.
         */
        private fun at(slot: Int) = __offset(4 + 2 * slot).let { if (it == 0) -1 else bb_pos + it }
        /**
         * Absent fields read as 0, so a written zero and a missing field look the same.
         */
        fun byte(slot: Int) = at(slot).let { if (it < 0) 0 else bb.get(it).toInt() }
        fun int(slot: Int) = at(slot).let { if (it < 0) 0 else bb.getInt(it) }
        fun long(slot: Int) = at(slot).let { if (it < 0) 0L else bb.getLong(it) }
    }

    @Test
    fun recordsReadBackBySlot() {
        val writer = RecordWriter()
        // The third value is 0 and the last is -13 so that sign is checked; 9_000_000_000 is
        // beyond the Int range, so slot 8 must be a long.
        writer.finish(RecordBuilder.buildRecord(writer, 1, 2, 0, 4, 5, 6, 7, 8, 9_000_000_000L, 10, 11, 12, -13))
        val record = Reader(writer.dataBuffer())
        // Slots 0 and 3 are bytes, slot 8 is a long, and the rest are ints; slot 2 reads 0 whether
        // or not the builder wrote it.
        assertEquals(listOf(1, 4), listOf(0, 3).map(record::byte))
        assertEquals(listOf(2, 0, 5, 6, 7, 8, 10, 11, 12, -13), listOf(1, 2, 4, 5, 6, 7, 9, 10, 11, 12).map(record::int))
        assertEquals(9_000_000_000L, record.long(8))

        val header = RecordWriter()
        // A header holds a byte in slot 0 and an int in slot 1; the value 300 would not fit in a
        // byte.
        header.finish(HeaderBuilder.buildHeader(header, 7, 300))
        val read = Reader(header.dataBuffer())
        assertEquals(listOf(7, 300), listOf(read.byte(0), read.int(1)))
    }
}
