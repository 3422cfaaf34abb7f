/*
 * Exposes newer Android platform calls as JVM-static functions. These cover SDK extension queries,
 * adaptive icons, accessibility state descriptions, editor surrounding text, photo-picker
 * detection and window-inset padding. Most wrappers pass their arguments straight to the platform
 * and check no API level, so callers must check it first; only isPhotoPickerAvailable and
 * setInsetListener read Build.VERSION.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsets.Type
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import insets.InsetListener
import j.d_2
import j.e_2
import j.f_2
import j.g_2
import kotlin.NoWhenBranchMatchedException
import zendesk.core.ui.android.internal.xml.InsetType

object CompatUtils {
    @JvmStatic
    fun checkExtensionVersion(extension: Int) {
        SdkExtensions.getExtensionVersion(extension)
    }

    @JvmStatic
    fun createAdaptiveIcon(uri: Uri): Icon = Icon.createWithAdaptiveBitmapContentUri(uri)

    @JvmStatic
    fun getStateDescription(accessibilityNodeInfo: AccessibilityNodeInfo): CharSequence? {
        return accessibilityNodeInfo.stateDescription
    }

    @JvmStatic
    fun isPhotoPickerAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            return true
        }
        // The SDK_INT check runs first and short-circuits, because getExtensionVersion only exists
        // from API 30. For example, API 31 with extension level 2 gives true, and API 29 gives
        // false without calling it.
        return Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 2
    }

    @JvmStatic
    fun mimeTypeFor(input: g_2): String? =
        when (input) {
            is e_2 -> "image/*"

            is f_2 -> "video/*"

            is d_2 -> {
                null
            }

            else -> {
                // A subtype of g_2 other than these three throws here instead of returning null.
                throw NoWhenBranchMatchedException()
            }
        }

    // Flags are MATCH_DEFAULT_ONLY | MATCH_SYSTEM_ONLY.
    @JvmStatic
    fun resolvePhotoPicker(context: Context): ResolveInfo? =
        context.packageManager.resolveActivity(
            Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
            0x110000,
        )

    @JvmStatic
    fun setStateDescription(
        accessibilityNodeInfo: AccessibilityNodeInfo,
        charSequence: CharSequence?,
    ) {
        accessibilityNodeInfo.stateDescription = charSequence
    }

    @JvmStatic
    fun setSurroundingSubText(
        editorInfo: EditorInfo,
        charSequence: CharSequence?,
    ) {
        // Passing 0 as the start offset places the sub-text at the beginning of the editor's whole
        // text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0)
    }

    /**
     * Each inset type replaces one side pair of the padding and keeps the current value of the
     * other sides, so several types can be applied in one pass without undoing each other.
     */
    @JvmStatic
    fun applyInsets(
        insetTypes: Array<InsetType>,
        view: View,
        windowInsets: WindowInsets,
    ) {
        // IME visibility is read once, before the loop, and only the BOTTOM branch uses it.
        val isImeVisible = windowInsets.isVisible(Type.ime())
        for (insetType in insetTypes) {
            when (insetType) {
                InsetType.TOP -> {
                    // Only status bars count here, not the full system-bar set used for the bottom
                    // and sides.
                    val systemBarsInsets = windowInsets.getInsets(Type.statusBars()).top
                    view.setPadding(view.paddingLeft, systemBarsInsets, view.paddingRight, view.paddingBottom)
                }

                InsetType.BOTTOM -> {
                    // Bottom padding follows the keyboard while it is shown. For example, an IME
                    // bottom of 800 and a navigation bar of 48 give 800 with the keyboard up and
                    // 48 without it.
                    if (isImeVisible) {
                        val imeInsets = windowInsets.getInsets(Type.ime()).bottom
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeInsets)
                    } else {
                        val bottomSystemBarsInsets = windowInsets.getInsets(Type.systemBars()).bottom
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomSystemBarsInsets)
                    }
                }

                InsetType.HORIZONTAL -> {
                    val systemBarsInsets = windowInsets.getInsets(Type.systemBars())
                    val horizontalCutoutInsets = windowInsets.getInsets(Type.displayCutout())
                    // The largest of the four side values is used for both sides, so padding stays
                    // symmetric. For example, left bars 0 and a right cutout of 90 give 90 on each
                    // side.
                    val horizontalInset =
                        maxOf(
                            systemBarsInsets.right,
                            horizontalCutoutInsets.right,
                            systemBarsInsets.left,
                            horizontalCutoutInsets.left,
                        )
                    view.setPaddingRelative(horizontalInset, view.paddingTop, horizontalInset, view.paddingBottom)
                }
            }
        }
    }

    @JvmStatic
    fun View.setInsetListener(vararg types: InsetType) {
        // Below API 35 no listener is attached, and the view's padding stays as laid out.
        if (Build.VERSION.SDK_INT >= 35) {
            setOnApplyWindowInsetsListener(InsetListener(types))
        }
    }
}
