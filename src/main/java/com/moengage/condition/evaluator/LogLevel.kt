package com.moengage.condition.evaluator

/** The levels of the condition evaluator's log, from the most to the least severe. */
enum class LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
