package app.midavik

/** Base of the models that are serialized together with their class's serial name. */
internal interface PolymorphicModel
