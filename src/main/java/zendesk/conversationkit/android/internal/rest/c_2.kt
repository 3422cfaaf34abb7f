package zendesk.conversationkit.android.internal.rest

/**
 * The conversation kit's REST settings that a holder is built with beside the app id
 * (LazyExtractorHolder's kind 4); the holder only keeps them.
 */
class c_2
