package app.inapp

/** The in-app module's public helper; its calls come with the in-app parts that use them. */
class InAppHelper
