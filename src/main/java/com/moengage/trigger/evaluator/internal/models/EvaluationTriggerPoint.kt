package com.moengage.trigger.evaluator.internal.models

/** What started a campaign path's evaluation: a tracked event, or the scheduled job. */
enum class EvaluationTriggerPoint {
    EVENT_PERFORMED,
    SCHEDULED_JOB
}
