/*
 * Decodes in-app meta JSON with the InAppMetaResponse serializer and checks which keys are
 * required and what missing optional keys default to.
 */
package app.campaign

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class InAppMetaResponseTest {
    @Test
    fun aServedMetaGivesItsCampaignsAndDelaysAndDefaultsWhatItLeavesOut() {
        val meta = Json.decodeFromString(InAppMetaResponse, """{"campaigns":[{"campaign_id":"c1"}],"sync_interval":900,"min_delay_btw_inapps":60}""")
        assertEquals(listOf(1L, 900L, 60L), listOf(meta.campaigns.size.toLong(), meta.syncInterval, meta.globalDelay))
        val bare = Json.decodeFromString(InAppMetaResponse, """{"min_delay_btw_inapps":30}""")
        // With only the global delay given, campaigns default to empty, sync_interval to -1 and
        // the frequency capping settings to null.
        assertEquals(listOf(0L, -1L, 30L), listOf(bare.campaigns.size.toLong(), bare.syncInterval, bare.globalDelay))
        assertNull(bare.frequencyCappingSettings)
    }

    @Test
    fun aMetaWithoutTheGlobalDelayIsRejected() {
        // min_delay_btw_inapps is required, so leaving it out fails decoding with
        // SerializationException even when the other keys are present.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(InAppMetaResponse, """{"campaigns":[],"sync_interval":900}""")
        }
    }
}
