package datasource

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec

/** An exoplayer [DataSpec] from all its parts, in the order of its full constructor. */
@Suppress("FunctionName")
fun DataRequest(
    uri: Uri,
    uriPositionOffset: Long,
    httpMethod: Int,
    httpBody: ByteArray?,
    httpRequestHeaders: Map<String, String>,
    position: Long,
    length: Long,
    key: String?,
    flags: Int,
): DataSpec = DataSpec.Builder()
    .setUri(uri)
    .setUriPositionOffset(uriPositionOffset)
    .setHttpMethod(httpMethod)
    .setHttpBody(httpBody)
    .setHttpRequestHeaders(httpRequestHeaders)
    .setPosition(position)
    .setLength(length)
    .setKey(key)
    .setFlags(flags)
    .build()
