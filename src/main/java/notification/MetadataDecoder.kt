package notification

/** The push payload's reader and poster ([app.pushbase.MetadataDecoder]), under the name the push task runner uses. */
typealias MetadataDecoder = app.pushbase.MetadataDecoder
