package serialization

/** The text format values are encoded in: json's [json.JsonCodec]. */
typealias JsonCodec = json.JsonCodec
