// Stands in for an obfuscated class inside kotlinx.collections.immutable (served library) that the
// callers use as kotlinx.serialization's Json { } builder (hands on to the served Json), and for the
// in-app view helpers R8 merged into it (the plugin payload's instance, X; a style's size (V), margin (i0) and full-screen
// size (S), given in percent of the screen, in pixels; the instance's user-state notifier, U).
package kotlinx.collections.immutable.implementations.immutableList

import app.sdk.Dimensions
import app.style.InAppStyle
import inapp.model.Margin
import inapp.model.NudgeSettings
import inapp.model.Spacing
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object i_2 {
    /** The user-state notifier of [sdkInstance]. */
    @JvmStatic
    fun U(sdkInstance: app.sdk.SdkComponents): app.userstate.UserStateNotifier = app.userstate.UserStateNotifier.get(sdkInstance)

    /** Json { }: a Json configured by the action, starting from the defaults. */
    @JvmStatic
    fun G(builderAction: Function1<JsonBuilder, Any?>): Json = Json { builderAction(this) }

    /** The instance that a plugin's payload is for: the app id under its "accountMeta". */
    @JvmStatic
    fun X(payload: org.json.JSONObject): push.TokenHandler =
        push.TokenHandler(payload.getJSONObject("accountMeta").getString("appId"))

    /** The size of a view with [style] on a screen of [screen]: its width and height percentages of the screen's. */
    @JvmStatic
    @JvmName("V")
    internal fun V(screen: Dimensions, style: InAppStyle): Dimensions =
        Dimensions((style.width * screen.width / 100).toInt(), (style.height * screen.height / 100).toInt())

    /** [margin]'s sides in pixels on a screen of [screen]: left and right in percent of its width, top and bottom of its height. */
    @JvmStatic
    fun i0(screen: Dimensions, margin: Margin): Spacing = Spacing(
        (margin.left * screen.width / 100).toInt(),
        (margin.right * screen.width / 100).toInt(),
        (margin.top * screen.height / 100).toInt(),
        (margin.bottom * screen.height / 100).toInt(),
    )

    /** A nudge's full-screen size: the screen of [settings] less [style]'s margins. */
    @JvmStatic
    @JvmName("S")
    internal fun S(settings: NudgeSettings, style: InAppStyle): Dimensions {
        val margin = i0(settings.dimensions, style.margin)
        return Dimensions(
            settings.dimensions.width - margin.left - margin.right,
            settings.dimensions.height - margin.top - margin.bottom,
        )
    }
}
