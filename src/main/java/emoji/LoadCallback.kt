package emoji

import app.firestore.proto.SdkUtils
import java.util.concurrent.ThreadPoolExecutor
import transport.ResponseFrame

/**
 * Hands a background metadata load's outcome on to [resultCallback], then shuts down the
 * [executor] that ran the load: it ends with a response or a failure.
 */
class LoadCallback(
    private val resultCallback: SdkUtils,
    private val executor: ThreadPoolExecutor,
) : SdkUtils() {
    override fun onFailure(t: Throwable) {
        try {
            resultCallback.onFailure(t)
        } finally {
            executor.shutdown()
        }
    }

    override fun onResponse(response: ResponseFrame) {
        try {
            resultCallback.onResponse(response)
        } finally {
            executor.shutdown()
        }
    }

    override fun onData(bytes: Int, readerIndex: Int, data: ByteArray) = resultCallback.onData(bytes, readerIndex, data)
}
