package app.store

/** The instance's user store under the name these callers use. */
typealias UserDataStore = player.UserStore
