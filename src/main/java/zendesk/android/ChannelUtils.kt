/*
 * Turns a channel key into ChannelInfo. decodeChannelConfig base64-decodes the key and parses the
 * text as JSON into ChannelConfig, giving null on any failure. createChannelInfo turns that null
 * into InvalidChannelKey, then keeps only the scheme and authority of the config URL as the base
 * URL.
 */
package zendesk.android

import android.net.Uri
import android.os.Build
import channel.ChannelInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okio.ByteString.Companion.decodeBase64
import zendesk.android.internal.ChannelConfig
import zendesk.android.internal.ZendeskError

@Throws(ZendeskError.InvalidChannelKey::class)
fun createChannelInfo(channelKey: ChannelKeyWrapper): ChannelInfo {
    val config = decodeChannelConfig(
        channelKey,
        kotlinx.collections.immutable.implementations.immutableList.i_2.G { builder: JsonBuilder ->
            builder.ignoreUnknownKeys = true
        },
    ) ?: throw ZendeskError.InvalidChannelKey

    val uri = Uri.parse(config.url)
    val encodedAuthority = uri.encodedAuthority
    val scheme = uri.scheme
    // Rebuilding from scheme and authority alone drops any path, query and fragment the config URL
    // carries.
    val baseUrl = Uri.Builder().scheme(scheme).encodedAuthority(encodedAuthority).build().toString()
    return ChannelInfo(channelKey, baseUrl, Build.VERSION.RELEASE ?: "")
}

fun decodeChannelConfig(channelKey: ChannelKeyWrapper, json: Json): ChannelConfig? {
    // runCatching turns a bad base64 key and a JSON parse error alike into null.
    return runCatching {
        val decoded = channelKey.key.decodeBase64() ?: throw ZendeskError.InvalidChannelKey
        json.decodeFromString(ChannelConfig.serializer(), decoded.utf8())
    }.getOrNull()
}
