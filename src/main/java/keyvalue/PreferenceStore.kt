package keyvalue

import app.security2.SecurePreferences

/** An instance's key-value store under the name the identity readers use. */
class PreferenceStore(@JvmField val storage: SecurePreferences)
