package inapperror

/** The reason of an in-app call made while the in-app module is disabled. */
object ModuleDisabled
