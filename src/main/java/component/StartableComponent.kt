package component

/** A part that is started once it is set up (TaskRunner's kind 0 starts it on its thread). */
interface StartableComponent {
    fun start()
}
