package plugin.base

/** A module's listener for an SDK instance's logout (the values of its logout listener set). */
interface ModuleListener
