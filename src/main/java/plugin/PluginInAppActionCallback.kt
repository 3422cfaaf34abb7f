package plugin

/**
 * The plugin's listener of in-app click actions: it hands a click to the app's framework side, and
 * logs an action that the framework may not override.
 */
class PluginInAppActionCallback
