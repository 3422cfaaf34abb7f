package app.cache

/** A part of the SDK that keeps files under a base folder; the callers read only its log tag. */
open class ComponentHolder(val tag: String)
