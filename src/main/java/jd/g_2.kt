package jd

/** The name under which a class with a hand-written serializer is serialized. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class g_2(val value: String)
