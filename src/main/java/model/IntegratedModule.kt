package model

/** A module integrated with the SDK: its name, version and whether it is the SDK's own. */
class IntegratedModule(@JvmField val name: String, @JvmField val version: String, @JvmField val isInternal: Boolean)
