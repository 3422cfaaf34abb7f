package bindings

/** A binding made for a kit's module, chosen by kind: [shared.SharedModule]. */
typealias ModuleBinding = shared.SharedModule
