package enrollsteps

import android.util.Log

import enroll.EnrollRunner

/** A step of [host]'s enrolment, run on its executor; step 0 runs the enrolment session. */
class EnrollStep(
    val host: EnrollRunner,
    val step: Int,
) : Runnable {
    override fun run() {
        try {
            // Enroll failures are only logged.
            host.enroll()
        } catch (e: Exception) {
            Log.e("Enroll", e.toString())
        }
    }
}
