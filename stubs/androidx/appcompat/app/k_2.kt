// Stands in for an obfuscated name of appcompat's activity, as the conversations list's view-model
// factory takes it: the saved-state registry owner that the factory's view models keep their saved
// state in. A thin adapter that hands on to the activity it wraps.
package androidx.appcompat.app

import androidx.savedstate.SavedStateRegistryOwner

class k_2(activity: SavedStateRegistryOwner) : SavedStateRegistryOwner by activity
