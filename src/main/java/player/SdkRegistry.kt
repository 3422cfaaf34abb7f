package player

/**
 * What a failed load can fall back to: how many locations and tracks there are and how many of
 * each are excluded. A fallback of [type] 1 (location) or 2 (track) is there when more than one
 * of that kind is left; [countedType] is the kind whose counts the maker took.
 */
class SdkRegistry(
    val numberOfLocations: Int,
    val numberOfExcludedLocations: Int,
    val numberOfTracks: Int,
    val numberOfExcludedTracks: Int,
    val countedType: Int,
) {
    fun isFallbackAvailable(type: Int): Boolean = when (type) {
        1 -> numberOfLocations - numberOfExcludedLocations > 1
        2 -> numberOfTracks - numberOfExcludedTracks > 1
        else -> false
    }
}
