package com.moengage.condition.evaluator.internal.model

/** How a filter group's results combine; a() is the operator as campaign JSON writes it. */
enum class SupportedFilterOperator(private val value: String) {
    AND("and"),
    OR("or");

    fun a(): String = value
}
