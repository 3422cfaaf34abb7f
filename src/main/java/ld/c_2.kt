package ld

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlin.reflect.KClass

/** [descriptor] with [context] captured as its class; hands on to kotlinx.serialization. */
fun c_2(descriptor: SerialDescriptor, context: KClass<*>): SerialDescriptor = descriptor.withContext(context)
