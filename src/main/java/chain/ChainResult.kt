package chain

/** What an interceptor chain step returns, under the name the chain uses. */
typealias ChainResult = app.result.ConversationResult
