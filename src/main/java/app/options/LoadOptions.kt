package app.options

/** The options of a media load; [kind] picks the preset. */
class LoadOptions(val kind: Int)
