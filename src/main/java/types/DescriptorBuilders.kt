package types

/** The SDK's descriptor builders (app.types.JsonUtils), under the name the serializers use. */
typealias DescriptorBuilders = app.types.JsonUtils
