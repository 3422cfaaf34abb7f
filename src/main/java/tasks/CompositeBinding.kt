package tasks

/** A binding of several providers with a role by kind: the transport's [app.transport.MultiRoleHolder]. */
typealias CompositeBinding = app.transport.MultiRoleHolder
