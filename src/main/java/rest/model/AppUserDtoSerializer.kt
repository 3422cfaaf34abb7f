/*
 * Reads and writes AppUserDto as a fixed ten-element structure. serialize writes every element in
 * index order. deserialize accepts the elements in any order, records each decoded index as one
 * bit of a mask, and rejects input that lacks any element. Indices 0 to 9 must stay in step across
 * the descriptor, the serialize calls, the decode branches and childSerializers. The list and map
 * elements at 7 to 9 take their serializers from AppUserDto.serializers.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package rest.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AppUserDtoSerializer : GeneratedSerializer<AppUserDto> {
	/**
	 * Element names are the keys in the encoded form. Each is added with optional set to false, so
	 * every key must be present in the input.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"zendesk.conversationkit.android.internal.rest.model.AppUserDto", this, 10
	).apply {
		addElement("_id", false)
		addElement("userId", false)
		addElement("givenName", false)
		addElement("surname", false)
		addElement("email", false)
		addElement("locale", false)
		addElement("signedUpAt", false)
		addElement("clients", false)
		addElement("pendingClients", false)
		addElement("properties", false)
	}

	/**
	 * The serializer takes no type-parameter serializers, so it returns an empty array.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}

	override fun serialize(encoder: Encoder, value: AppUserDto) {
		val descriptor = this.descriptor
		val output = encoder.beginStructure(descriptor)
		output.encodeStringElement(descriptor, 0, value.id)
		// One String serializer serves all six nullable string elements. Writing them through
		// encodeNullableSerializableElement lets the format emit a null value instead of failing.
		val str_ser = String.serializer()
		output.encodeNullableSerializableElement(descriptor, 1, str_ser, value.userId)
		output.encodeNullableSerializableElement(descriptor, 2, str_ser, value.givenName)
		output.encodeNullableSerializableElement(descriptor, 3, str_ser, value.surname)
		output.encodeNullableSerializableElement(descriptor, 4, str_ser, value.email)
		output.encodeNullableSerializableElement(descriptor, 5, str_ser, value.locale)
		output.encodeNullableSerializableElement(descriptor, 6, str_ser, value.signedUpAt)
		// Elements 7 to 9 use the serializers at the same indices of AppUserDto.serializers, cast
		// to the list and map types of the properties.
		val internalSerializers = AppUserDto.serializers
		output.encodeSerializableElement(descriptor, 7, internalSerializers[7] as KSerializer<List<Any>>, value.clients)
		output.encodeSerializableElement(descriptor, 8, internalSerializers[8] as KSerializer<List<Any>>, value.pendingClients)
		output.encodeSerializableElement(descriptor, 9, internalSerializers[9] as KSerializer<Map<String, Any>>, value.properties)
		output.endStructure(descriptor)
	}

	override fun deserialize(decoder: Decoder): AppUserDto {
		val descriptor = this.descriptor
		val inputDec = decoder.beginStructure(descriptor)
		val internalSerializers = AppUserDto.serializers
		var userId: String? = null
		var givenName: String? = null
		var surname: String? = null
		var email: String? = null
		var locale: String? = null
		var signedUpAt: String? = null
		var clients: List<Any>? = null
		var pendingClients: List<Any>? = null
		var properties: Map<String, Any>? = null
		// Bit mask of decoded indices: index n sets bit 2^n, so a complete object yields 1023, the
		// ten low bits.
		var seen = 0
		var id: String? = null
		var loop: Boolean = true
		while (loop) {
			var correct: Int
			// A return of -1 marks the end of the structure. Any other value outside 0 to 9 is
			// rejected as an unknown field.
			correct = inputDec.decodeElementIndex(descriptor)
			when (correct) {
				-1 -> loop = false
				0 -> {
					id = inputDec.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}
				1 -> {
					// A key repeated in the input is decoded again, and the later value replaces
					// the earlier one.
					userId = inputDec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), userId)
					seen = seen or 2
				}
				2 -> {
					givenName = inputDec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), givenName)
					seen = seen or 4
				}
				3 -> {
					surname = inputDec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), surname)
					seen = seen or 8
				}
				4 -> {
					email = inputDec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), email)
					seen = seen or 16
				}
				5 -> {
					locale = inputDec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), locale)
					seen = seen or 32
				}
				6 -> {
					signedUpAt = inputDec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), signedUpAt)
					seen = seen or 64
				}
				7 -> {
					clients = inputDec.decodeSerializableElement(descriptor, 7, internalSerializers[7] as KSerializer<List<Any>>, clients)
					seen = seen or 0b10000000
				}
				8 -> {
					pendingClients = inputDec.decodeSerializableElement(descriptor, 8, internalSerializers[8] as KSerializer<List<Any>>, pendingClients)
					seen = seen or 0b100000000
				}
				9 -> {
					properties = inputDec.decodeSerializableElement(descriptor, 9, internalSerializers[9] as KSerializer<Map<String, Any>>, properties)
					seen = seen or 0b1000000000
				}
				else -> {
					throw UnknownFieldException(correct)
				}
			}
		}
		inputDec.endStructure(descriptor)
		// All ten elements are required
		if (1023 != (seen and 1023)) {
			// For example, input without email leaves bit 16 unset, so seen is 1007 and the
			// exception reports the missing element from the mask.
			throwMissingFieldException(seen, 1023, descriptor)
		}
		@Suppress("UNCHECKED_CAST")
		val result = AppUserDto(id!!, userId, givenName, surname, email, locale, signedUpAt, clients as List<ClientDto>, pendingClients as List<ClientDto>, properties!!)
		return result
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		val str_ser = String.serializer()
		// Order matches the descriptor indices, with the six string fields after id wrapped as
		// nullable.
		return arrayOf(str_ser, str_ser.nullable, str_ser.nullable, str_ser.nullable, str_ser.nullable, str_ser.nullable, str_ser.nullable, AppUserDto.serializers[7]!!, AppUserDto.serializers[8]!!, AppUserDto.serializers[9]!!)
	}

}
