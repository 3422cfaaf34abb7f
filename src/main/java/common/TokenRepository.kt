package common

import storage.TokenStore

/** The user's JWT, kept in [store]. */
class TokenRepository(val store: TokenStore)
