package com.torvoto.app

/** Where the voice enrolment stands: not yet started (or ended), or running. */
enum class RecordingStatus {
    BEFORE_ENROLL,
    ENROLLING,
}
