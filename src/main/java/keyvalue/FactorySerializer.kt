package keyvalue

import extension.TaggedValue
import factories.IndexedFactory
import storage.StorageConverter

/** A storage converter that writes values in the JSON format which [factory] provides. */
class FactorySerializer(factory: IndexedFactory) : StorageConverter(TaggedValue(factory.get(), 9))
