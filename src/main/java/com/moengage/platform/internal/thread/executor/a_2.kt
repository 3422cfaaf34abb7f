package com.moengage.platform.internal.thread.executor

/** The task handler under the name its job completion step (a merged callback's kind) casts to. */
internal typealias a_2 = TaskHandlerImpl
