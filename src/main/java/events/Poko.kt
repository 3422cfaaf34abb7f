package events

/**
 * Marks an event class whose equality and text come from its properties.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Poko
