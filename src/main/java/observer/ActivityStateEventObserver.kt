package observer

/**
 * An observer that a notifier ([storage.StoredCache]) keeps and hands its items to; each notifier
 * casts it to the listener type it serves.
 */
interface ActivityStateEventObserver
