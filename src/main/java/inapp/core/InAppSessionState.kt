package inapp.core

/** The in-app module's session state; the in-app state only holds it. */
class InAppSessionState
