package storage

/** Where the user's JWT is kept (type only: no caller reads or writes it yet). */
interface TokenStore
