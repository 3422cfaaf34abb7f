package com.moengage.analytics

/** What started an event sync, as its success and failure payloads (analytics.sync) report it; no caller names a trigger yet. */
enum class MoEEventSyncTriggerType
