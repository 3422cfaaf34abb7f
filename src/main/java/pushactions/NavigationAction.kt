package pushactions

/** A push's navigation action. */
typealias NavigationAction = com.moengage.pushbase.model.action.NavigationAction
