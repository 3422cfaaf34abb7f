package rest.model

import kotlinx.serialization.KSerializer

/** The serializer of an activity's body. */
internal object ActivityDataRequestDtoSerializer : KSerializer<ActivityDataRequestDto> by ActivityDataRequestDto.serializer()
