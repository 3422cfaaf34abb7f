package zendesk.messaging.android.internal.conversationscreen.conversationextension

/**
 * The conversation extension screen as ConversationLambda's extension branch reads it when it
 * rebuilds the extension's rendering: its feature flag manager ([e], null until it is set) and the
 * handlers of the page and its controls: retry ([G]), web view error ([H]), title update ([I]),
 * close ([J]), back ([K]), url update ([L]) and page loaded ([M]). These are the handlers
 * ConversationExtensionFragment holds under its own names; nothing joins the two yet, so this only
 * types that branch.
 */
internal interface j_2 {
    val e: Any?
    val G: () -> Any?
    val H: () -> Any?
    val I: (String?) -> Any?
    val J: () -> Any?
    val K: () -> Any?
    val L: (String) -> Any?
    val M: () -> Any?
}
