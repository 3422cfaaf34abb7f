package app.sdk

import kotlinx.serialization.KSerializer

/** The serializer of [UserSessionAttributes] under the name the in-app meta payload uses. */
object ModuleState : KSerializer<UserSessionAttributes> by UserSessionAttributes.serializer()
