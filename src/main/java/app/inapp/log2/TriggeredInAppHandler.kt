package app.inapp.log2

/** The in-app module's side of the trigger evaluator, under the name the registry uses. */
typealias TriggeredInAppHandler = ModuleContext
