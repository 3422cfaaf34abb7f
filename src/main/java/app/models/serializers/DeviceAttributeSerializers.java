/*
 * serializer() reads the Kotlin Lazy held in DeviceAttributeType.a, which creates its serializer
 * on first access and reuses it afterwards.
 */
package app.models.serializers;

import com.moengage.core.internal.model.data.DeviceAttributeType;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class DeviceAttributeSerializers {
        public final KSerializer serializer() {
            return (KSerializer)((Lazy) DeviceAttributeType.a).getValue();
        }
}
