package app.conversation.model

/** A message's attached media as its cells show it: where it is, its name, its size and its alternative text. */
interface MediaContent {
    val mediaUrl: String
    val mediaName: String
    val mediaSize: Long
    val altText: String
}
