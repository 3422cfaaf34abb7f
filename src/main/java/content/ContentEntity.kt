package content

/** A stored row of content that turns into its model. */
interface ContentEntity {
    fun toModel(): Any?
}
