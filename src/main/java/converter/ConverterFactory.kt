/*
 * Adapts a string-format serializer to Retrofit: the serializer's format is turned once into
 * kotlinx's converter factory for the given content type, and both body converter lookups are
 * forwarded to it unchanged.
 */
package converter

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import serializer.StringFormatSerializer

/** Retrofit's converters for bodies of [contentType], handed on to retrofit's kotlinx converter. */
class ConverterFactory(contentType: MediaType, serializer: StringFormatSerializer) : Converter.Factory() {
    /**
     * Built once per factory, so every lookup shares the same delegate and content type.
     */
    private val delegate = serializer.format.asConverterFactory(contentType)

    /**
     * A null from the delegate passes through, letting Retrofit try its next factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
