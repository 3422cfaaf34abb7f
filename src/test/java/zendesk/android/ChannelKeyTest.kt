/*
 * Checks createChannelInfo on channel keys made by Base64-encoding a JSON document. The url's
 * scheme, host and port become the base URL. Input that is not Base64, or that has no url, raises
 * InvalidChannelKey.
 */
package zendesk.android

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.android.internal.ZendeskError

@RunWith(RobolectricTestRunner::class)
class ChannelKeyTest {
    private fun key(json: String) = ChannelKeyWrapper(Base64.getEncoder().encodeToString(json.toByteArray()))

    @Test
    fun aChannelKeyDecodesToTheBackendsSchemeAndAuthority() {
        val info = createChannelInfo(key("""{"url":"http://127.0.0.1:8080/settings/app?x=1","other":true}"""))
        // The path and query are dropped, and the extra key is ignored.
        assertEquals("http://127.0.0.1:8080", info.baseUrl)
    }

    @Test
    fun aKeyThatIsNotBase64OrNotTheConfigIsInvalid() {
        assertThrows(ZendeskError.InvalidChannelKey::class.java) { createChannelInfo(ChannelKeyWrapper("not base64!")) }
        assertThrows(ZendeskError.InvalidChannelKey::class.java) { createChannelInfo(key("""{"nourl":1}""")) }
    }
}
