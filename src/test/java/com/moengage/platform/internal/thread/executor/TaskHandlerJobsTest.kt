/*
 * Checks the task handler of a fresh SdkComponents. submit runs jobs one at a time, in arrival
 * order, off the test thread, and refuses a tag whose earlier job has not yet run. execute, given
 * jobs that allow repeats, takes a second job with a busy tag and runs it alongside the first.
 */
package com.moengage.platform.internal.thread.executor

import app.dispatch3.DataCenter
import app.sdk.SdkComponents
import app.sdkinit.SdkConfig
import instance.AppConfig
import instance.taskHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.executor.Job
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskHandlerJobsTest {
    private val handler = SdkComponents(AppConfig("t1", false), SdkConfig("t1", DataCenter("dc1"))).taskHandler

    /**
     * Retries the check every 20 ms for up to five seconds and returns whether it ever held,
     * leaving the assertion to the caller.
     */
    private fun eventually(check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) if (check()) return true else Thread.sleep(20)
        return false
    }

    @Test
    fun aSubmittedJobRunsOnTheExecutorAndHandsItsResultOnThenItsTagIsFree() {
        val gate = CountDownLatch(1)
        val results = LinkedBlockingQueue<String>()
        // The first job blocks on the gate, so every job submitted after it waits behind it.
        assertTrue(handler.submit(Job("SYNC", true) { gate.await(); results.add("first on " + Thread.currentThread().name) }))
        assertTrue(handler.submit(Job("OTHER", true) { results.add("second") }))
        // The same tag is refused while its job has not run.
        assertFalse(handler.submit(Job("SYNC", true) { results.add("duplicate") }))
        gate.countDown()
        val first = results.poll(5, TimeUnit.SECONDS)!!
        assertTrue(first.startsWith("first on "))
        // The job ran on a thread other than the test's.
        assertNotEquals("first on " + Thread.currentThread().name, first)
        // Submitted jobs run one at a time, in the order they came.
        assertEquals("second", results.poll(5, TimeUnit.SECONDS))
        // The SYNC tag need not be free the moment its result is posted, so the resubmission is
        // retried.
        assertTrue(eventually { handler.submit(Job("SYNC", true) { results.add("again") }) })
        assertEquals("again", results.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun aJobThatAllowsRepeatsIsTakenWhileOneWithItsTagRuns() {
        val gate = CountDownLatch(1)
        val ran = LinkedBlockingQueue<Int>()
        assertTrue(handler.execute(Job("TRACK", false) { gate.await(); ran.add(1) }))
        assertTrue(handler.execute(Job("TRACK", false) { ran.add(2) }))
        // Job 2 finishes while job 1 still waits on the gate, so the two jobs run at the same
        // time.
        assertEquals(2, ran.poll(5, TimeUnit.SECONDS))
        gate.countDown()
        assertEquals(1, ran.poll(5, TimeUnit.SECONDS))
    }
}
