package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Any values in properties need a contextual serializer registered in the SerializersModule in
 * use. Otherwise they cannot be encoded or decoded.
 */
@Serializable
data class AppUserDto(val id: String, val userId: String?, val givenName: String?, val surname: String?, val email: String?, val locale: String?, val signedUpAt: String?, val clients: List<ClientDto>, val pendingClients: List<ClientDto>, val properties: Map<String, @Contextual Any>)
