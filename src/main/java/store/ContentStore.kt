package store

/** A store of content that holders read through. */
interface ContentStore
