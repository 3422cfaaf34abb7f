package inapp.cache

/** The in-app state's cache of events; the state only holds it. */
class EventCache
