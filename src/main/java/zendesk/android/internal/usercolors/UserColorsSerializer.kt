package zendesk.android.internal.usercolors

import kotlinx.serialization.KSerializer

/** The serializer of one colour scheme's user colours (UserColorsCompanion hands it out): the plugin's. */
internal object UserColorsSerializer : KSerializer<UserColorsPersistence> by UserColorsPersistence.serializer()

/** The serializer of the stored light and dark user colours (UserColorsSerializerCompanion hands it out): the plugin's. */
internal object UserColorsSchemePersistenceSerializer :
    KSerializer<UserColorsSchemePersistence> by UserColorsSchemePersistence.serializer()
