package zendesk.messaging.android.internal.conversationscreen

/**
 * The conversation screen's parts as ConversationLambda's branches 8 and 9 read them when they
 * rebuild its rendering (P_2, Q_2): the typing indicator ([i]'s [Views.j]), the messaging
 * features ([g]), the factories that make a handler for the view model and conversation ([n], [o],
 * [p], [r], [t], [x]), for the view model ([q], [s]) or for the conversation ([u], [v]), the
 * handlers it holds as they are ([c] to [f], [k], [w], [y], [z], [A] to [C]) and its settings
 * ([j]'s [Settings.k]). Nothing in the tree makes one yet, so it only types those branches.
 */
internal class J_2(
    @JvmField val i: Views,
    @JvmField val j: Settings,
    @JvmField val g: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val k: Any?,
    @JvmField val w: Any?,
    @JvmField val y: Any?,
    @JvmField val z: Any?,
    @JvmField val A: Any?,
    @JvmField val B: Any?,
    @JvmField val C: Any?,
    @JvmField val n: (Any?, Any?) -> Any?,
    @JvmField val o: (Any?, Any?) -> Any?,
    @JvmField val p: (Any?, Any?) -> Any?,
    @JvmField val r: (Any?, Any?) -> Any?,
    @JvmField val t: (Any?, Any?) -> Any?,
    @JvmField val x: (Any?, Any?) -> Any?,
    @JvmField val q: (Any?) -> Any?,
    @JvmField val s: (Any?) -> Any?,
    @JvmField val u: (Any?) -> Any?,
    @JvmField val v: (Any?) -> Any?,
) {
    /** The screen's views; [j] sends the user's typing events. */
    interface Views {
        val j: TypingIndicator
    }

    /** Sends the user's typing events: [a] tells whether a stop is due, [b] sends one. */
    interface TypingIndicator {
        fun a(): Boolean
        fun b(event: Any?)
    }

    /** The screen's settings; [k] goes into the rendered state. */
    interface Settings {
        val k: Any?
    }
}
