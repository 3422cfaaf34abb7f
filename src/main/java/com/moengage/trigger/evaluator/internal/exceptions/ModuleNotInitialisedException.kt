package com.moengage.trigger.evaluator.internal.exceptions

/** Thrown when a campaign module is used before the trigger evaluator has initialised it. */
class ModuleNotInitialisedException(message: String = "Module not initialised") : Exception(message)
