package module

/** The dependency module of the analytics kit, which provides its storage. */
class AnalyticsModule
