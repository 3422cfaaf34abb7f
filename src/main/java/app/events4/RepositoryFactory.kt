package app.events4

/** The mapper that turns a text cell's typed text into its rendering update, under the name the cell renderer uses. */
typealias RepositoryFactory = RenderingMapper
