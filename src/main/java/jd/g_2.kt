package jd

/** The serial name that a class is written under (kotlinx.serialization's SerialName, as Java sources here name it). */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class g_2(val value: String)
