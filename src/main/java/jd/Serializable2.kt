package jd

/**
 * Marks a class whose serializer is written by hand beside it (its companion returns that
 * serializer).
 */
@Target(AnnotationTarget.CLASS)
annotation class Serializable2
