package campaign

import action.Action

/** A click on an in-app campaign as the plugin hands it to the app's framework: the [action] it ran. */
class ClickData(val action: Action) {
    override fun toString(): String = "ClickData(action=$action)"
}
