package app.tracking

/** Reports, as a user attribute, where an instance's init config came from. */
class ConfigSourceTracker
