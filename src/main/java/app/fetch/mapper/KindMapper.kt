/*
 * Converts an image request's input into another form chosen by kind: bytes to a ByteBuffer, a Uri
 * to a File when it looks like a local path, an HttpUrl to its i field, a resource id or named
 * android.resource Uri to a numeric android.resource Uri, and any other kind parses a String as a
 * Uri. A null result means the input is not handled.
 */
package app.fetch.mapper

import Qc.i_2
import android.content.res.Resources
import android.net.Uri
import coil.request.m
import coil.util.g_2
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

/**
 * kind is fixed at construction and selects the single conversion map performs; options.a supplies
 * the Context for resource lookups.
 */
class KindMapper(@JvmField val kind: Int) {
    fun map(obj: Any, options: m): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(obj as ByteArray)
            1 -> {
                val uri = obj as Uri
                // URIs accepted by g_2.d are skipped; only null or file schemes with an absolute
                // path and at least one segment become a File.
                if (!g_2.d(uri)) {
                    // Check to see if it looks like a file path.
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path.orEmpty()
                        if (path.isNotEmpty() && path[0].equals('/', ignoreCase = false) && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            uri.path?.let { filePath ->
                                return File(filePath)
                            }
                        }
                    }
                }
                null
            }
            2 -> (obj as HttpUrl).i
            3 -> {
                val resId = (obj as Number).toInt()
                val context = options.a
                val isValidResId = try {
                    context.resources.getResourceEntryName(resId) != null
                } catch (e: Resources.NotFoundException) {
                    false
                }
                if (isValidResId) {
                    Uri.parse("android.resource://${context.packageName}/$resId")
                } else {
                    null
                }
            }
            4 -> {
                val uri = obj as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !i_2.Y0(authority) && uri.pathSegments.size == 2) {
                        val packageName = uri.authority.orEmpty()
                        val resources = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        if (identifier == 0) {
                            val message = h4.a_2.f(uri, "Invalid android.resource URI: ")
                            throw IllegalStateException(message.toString())
                        }
                        return Uri.parse("android.resource://$packageName/$identifier")
                    }
                }
                null
            }
            else -> Uri.parse(obj as String)

        }
    }
}
