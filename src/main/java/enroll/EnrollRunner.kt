/*
 * Runs one voice enrolment: start() queues enroll() on a single background thread, which feeds
 * microphone audio into a speech session and runs it. stop() only sets a flag that the session's
 * sample-count callback checks.
 */
package enroll

import com.sensory.speech.snsr.SnsrJNI
import com.sensory.speech.snsr.SnsrRC
import com.sensory.speech.snsr.SnsrSession
import com.sensory.speech.snsr.SnsrStream
import com.sensory.speech.snsr.SnsrStreamMode
import com.torvoto.app.SnsrStreamHandler

import audio.AudioProvider
import enrollsteps.EnrollStep
import executorimpl.SerialTaskExecutor

/**
 * The child's voice enrolment: a speech session over the microphone, run on [executor], reported
 * through [handler]'s events until [stop].
 */
class EnrollRunner(val handler: SnsrStreamHandler) {
    @JvmField
    val executor = SerialTaskExecutor()
    @Volatile
    private var stopped = false

    fun start() {
        executor.execute(EnrollStep(this, 0))
    }

    fun stop() {
        stopped = true
    }

    fun enroll() {
        val stream = SnsrStream.b(AudioProvider(4), SnsrStreamMode.READ)
        val session = SnsrSession()
        try {
            SnsrJNI.SnsrSession_require(session.a, session, "task-type", "enroll")
            SnsrJNI.SnsrSession_setStream(session.a, session, "->audio-pcm", stream.a, stream)
            // The flag is read here on the executor thread, and @Volatile makes stop()'s write
            // visible to that thread.
            session.b("^sample-count") { _, _ -> if (stopped) SnsrRC.INTERRUPTED else SnsrRC.OK }
            handler.sendEvent("Enrollment started for ${handler.childId}")
            SnsrJNI.SnsrSession_run(session.a, session)
        } finally {
            // The session and stream are released, and onFinished is called, even when the run
            // throws; the exception then reaches EnrollStep, which logs it.
            session.a()
            stream.a()
            handler.onFinished()
        }
    }
}
