package com.torvoto.app

/** Told when a speech session (an enrolment or a phrase spotter) has ended. */
fun interface EnrollCallback {
    fun onFinished()
}
