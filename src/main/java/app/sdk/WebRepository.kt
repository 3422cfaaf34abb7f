package app.sdk

/** The random id of one SDK instance's run: 32 upper-case hex digits. */
internal typealias WebRepository = String
