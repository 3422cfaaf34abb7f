package app.batch

/** A device attribute as it goes into a batch: the stored device attribute. */
typealias Attribute = app.storage.entity.DeviceAttributeEntity
