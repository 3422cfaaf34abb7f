package support

/** A structure's descriptor, as the encoders name it for its elements. */
typealias ElementDescriptor = app.types.TypeDescriptor
