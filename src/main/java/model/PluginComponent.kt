package model

/** A part that the plugin layer holds (a marker). */
interface PluginComponent
