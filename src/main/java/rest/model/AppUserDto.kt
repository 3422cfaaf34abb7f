/*
 * Declares the user record that AppUserDtoSerializer writes and reads as ten elements, indexed in
 * constructor order. Its companion holds a table of element serializers indexed the same way,
 * filled only for the two client lists and the properties map.
 */
package rest.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Values in properties have no fixed type, so their serializer is looked up in the format's
 * serializers module rather than chosen here.
 */
@Serializable(with = AppUserDtoSerializer::class)
data class AppUserDto(val id: String, val userId: String?, val givenName: String?, val surname: String?, val email: String?, val locale: String?, val signedUpAt: String?, val clients: List<ClientDto>, val pendingClients: List<ClientDto>, val properties: Map<String, @Contextual Any>) {
    /**
     * A null entry in serializers marks an element with a fixed type that needs no entry here.
     */
    companion object {
        /** The serializers of the list and map elements (7 to 9) that AppUserDtoSerializer reads here. */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null, null,
            ListSerializer(ClientDtoSerializer),
            ListSerializer(ClientDtoSerializer),
            MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray()))
        )
    }
}
