/*
 * Checks that a CryptographyInterceptor placed after b0_2.NETWORK_CALL hands on an answer with no
 * encrypted data as it came. A served config arrives as the plain body, and a refused path still
 * comes back as a FailureResponse carrying the backend's status code. Each test starts its own
 * SdkBackend and stops it afterwards.
 */
package app.network

import android.net.Uri
import androidx.lifecycle.b0_2
import app.network2.FailureResponse
import app.network2.Request
import app.network2.SuccessResponse
import app.sdk.StoredAttribute
import com.moengage.platform.internal.network.models.RequestType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class CryptographyInterceptorTest {
    private val backend = SdkBackend.start()
    private val key = StoredAttribute("AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=", "1")

    @After
    fun stop() = backend.stop()

    /**
     * Builds a POST Request with a fixed one-field JSON body to the backend's base URL plus path,
     * with the interceptors in the order given, and returns whatever x gives back for the caller
     * to cast.
     */
    private fun send(path: String, vararg interceptors: Any): Any = b0_2(
        Request(RequestType.POST, emptyMap(), JsonObject(mapOf("event" to JsonPrimitive("open"))), "application/json",
            Uri.parse(backend.baseUrl + path), 10, false, interceptors.toList(), true),
        null,
    ).x()

    @Test
    fun anAnswerWithoutEncryptedDataPassesDecryptionUnchanged() {
        backend.config = JsonObject(mapOf("a_s" to JsonPrimitive("blocked")))
        val answer = send("v1/sdk/config", b0_2.NETWORK_CALL, CryptographyInterceptor(key, 0))
        assertEquals("""{"a_s":"blocked"}""", (answer as SuccessResponse).responseBody)
        // Giving the path a status makes the backend refuse it, so the same chain must end in a
        // FailureResponse carrying 500.
        backend.refuse["v1/sdk/config"] = 500
        assertEquals(500, (send("v1/sdk/config", b0_2.NETWORK_CALL, CryptographyInterceptor(key, 0)) as FailureResponse).errorCode)
    }
}
