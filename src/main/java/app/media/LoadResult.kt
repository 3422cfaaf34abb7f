package app.media

/** What a sync schedule's load gives. */
enum class LoadResult {
    DEFAULT,
}
