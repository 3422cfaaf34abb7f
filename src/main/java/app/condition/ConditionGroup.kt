package app.condition

/** A group of conditions that the condition evaluator checks together; an empty group always matches. */
class ConditionGroup(val conditions: List<Any?>)
