/*
 * Push-token update whose encoding and decoding are delegated to UpdatePushTokenDtoSerializer.
 */
package rest.model

@kotlinx.serialization.Serializable(with = UpdatePushTokenDtoSerializer::class)
data class UpdatePushTokenDto(val pushNotificationToken: String?, val integrationId: String?)
