package jd

import kotlin.reflect.KClass

/** A polymorphic serializer's base class and annotations, which its descriptor carries. */
class PolymorphicSerializerHolder(val baseClass: KClass<*>, val annotations: List<Annotation> = emptyList())
