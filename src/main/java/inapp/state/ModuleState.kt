package inapp.state

import app.nortavan.model.NortaVanMeta

/** What the in-app state reads the stored test in-app session from. */
internal fun interface ModuleState {
    fun nortaVanMeta(): NortaVanMeta?
}
