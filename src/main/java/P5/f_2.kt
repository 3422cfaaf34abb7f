package P5

/** The kinds of views the recorder paints over in its screenshots. */
enum class f_2 {
    TEXT,
    INPUT,
    IMAGE,
    WEB;

    companion object {
        /** Every kind: by default nothing a view shows is recorded in clear. */
        @JvmStatic
        fun b(): Set<f_2> = values().toSet()
    }
}
