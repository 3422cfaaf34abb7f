package inapp.view

/** Builds the views of an in-app campaign; the callers only name its type. */
interface ViewEngine
