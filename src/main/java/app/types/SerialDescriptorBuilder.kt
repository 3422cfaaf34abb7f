package app.types

/** The serialization library's descriptor builder, under the name the descriptor lambdas use. */
typealias SerialDescriptorBuilder = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
