package com.pelmenex.my_module.feedback.network

import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback server's error paths: each request ends in the callback, as the class documents. */
@RunWith(RobolectricTestRunner::class)
class FeedbackNetServiceImplTest {
    private val codes = mutableListOf<Int>()
    private val service = FeedbackNetServiceImpl().apply { initNetWork() }

    private fun <T> record() = object : FeedbackNetCallback<T> {
        override fun success(t: T) { codes.add(0) }
        override fun error(code: Int) { codes.add(code) }
    }

    /** With no server to reach, the help questions and the shop address each report -1. */
    @Test
    fun aTransportFailureIsReportedAsMinusOne() {
        service.getNetQuestion("sn", "7", record())
        service.getShopUrl("sn", "us", record())
        waitFor("both answers") { codes.size == 2 }
        assertEquals(listOf(-1, -1), codes)
    }

    /** An answer the server doesn't have (a retCode, no data) is reported as that retCode. */
    @Test
    fun anAnswerWithoutDataIsReportedAsItsRetCode() {
        StubServer.start(0)
        try {
            service.getNetAnswer("sn", 5, "7", record())
            waitFor("the answer") { codes.isNotEmpty() }
        } finally {
            StubServer.stop()
        }
        assertEquals(listOf(10404), codes)
    }
}
