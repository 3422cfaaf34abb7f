package storage

import android.content.Context
import app.firestore.proto.SdkUtils
import app.pushbase.payload
import app.sdk.Event
import app.sdk.SdkComponents
import model.DataPoint
import moe.welrolor.FailureReason
import moe.welrolor.MoERequestFailure

/** The event handler's storage step. */
object SdkUtils2 {
    /**
     * Stores [event] as a data point for the next sync ([SdkUtils.insertDataPoint]); [onSuccess]
     * runs once it is stored, [onFailure] gets why it was not.
     */
    @JvmStatic
    fun writeEvent(
        context: Context,
        event: Event,
        sdkInstance: SdkComponents,
        onFailure: (MoERequestFailure) -> Unit,
        onSuccess: () -> Any?,
    ) {
        SdkUtils.insertDataPoint(
            context,
            DataPoint(event.time, event.payload),
            sdkInstance,
            { failure -> onFailure(MoERequestFailure(FailureReason.OTHER, failure.message, failure.cause)) },
            { onSuccess() },
        )
    }
}
