package component

/** Marks a component of the dependency graph (type only). */
interface ComponentContract
