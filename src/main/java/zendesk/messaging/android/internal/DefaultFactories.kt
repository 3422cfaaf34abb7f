package zendesk.messaging.android.internal

/**
 * The factories every ConversationScreenDefaults starts with; one shared instance each.
 */
object DefaultFactories {
    @JvmField
    val itemFactory: ItemFactory = object : ItemFactory {}

    @JvmField
    val viewFactory: ViewFactory = object : ViewFactory {}
}
