package app.conversation.model

/** An item of a carousel under the name its readers use. */
typealias CarouselItem = MessageItem
