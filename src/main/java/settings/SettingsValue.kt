package settings

/**
 * Settings that reach the conversation screen while it is open; the screen keeps the latest in
 * its state.
 */
class SettingsValue
