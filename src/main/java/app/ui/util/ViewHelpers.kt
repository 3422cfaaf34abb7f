/*
 * Holds small top-level helpers, exposed to Java as ViewHelpers, for view styling, nudge margins,
 * attachment mapping, color and header formatting, column checks and plugin event replay. Several
 * read the current activity from InAppStateManager. invokeOnDecorView hands the decor view's
 * insets to a block and backs the isFlag24, isFlag25 and isFlag26 properties. isFlagDisabled
 * decides the edge-to-edge case that isFullWidthLayout, shouldApplyTopMargin and
 * shouldHandleWindowInsets build on. The remaining helpers keep no shared state, apart from the
 * PluginCache queue that attachPlugin drains.
 */
@file:JvmName("ViewHelpers")

package app.ui.util

import P5.i_2
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.view.C0_2
import androidx.core.view.N_2
import app.conversation.model.Jwt
import app.conversation.model.SessionToken
import app.conversation.model.User2
import app.imageviewer.LambdaSwitch
import app.inapp.log2.InAppStateManager
import app.nudge2.NudgeBoundsResult
import app.nudge2.NudgeConfig
import article.attachment.ArticleAttachmentItem
import attachment.AttachmentRecord
import cache.PluginCache
import inapp.model.NudgeSettings
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.util.Locale
import okhttp3.Credentials
import platform.PlatformHolder
import player.SdkRegistry
import app.sdk.SdkComponents as SdkInstance
import logger.Logger2 as CoreLogger
import selection.SelectableGroup
import ui.FocusHighlightDelegate
import ui.PaddingUpdateRunnable

fun setCustomAccessibilityDelegate(
    view: View,
    focusStrokeWidthId: Int,
    focusStrokeColor: Int,
    focusCornerRadiusId: Int,
    focusBackground: Drawable
) {
    // This replaces any delegate the view already had, and the ids, colour and drawable are passed
    // through unchanged.
    view.accessibilityDelegate = FocusHighlightDelegate(
        view,
        focusStrokeWidthId,
        focusStrokeColor,
        focusCornerRadiusId,
        focusBackground
    )
}

fun createStrokedBackground(
    view: View,
    backgroundDrawableId: Int,
    strokeWidthId: Int,
    strokeColor: Int
): GradientDrawable {
    // The cast throws ClassCastException if the resource is not a GradientDrawable.
    val gradientDrawable = view.context.getDrawable(backgroundDrawableId) as GradientDrawable

    // mutate() gives this drawable its own state, so the stroke set below does not change other
    // drawables loaded from the same resource.
    gradientDrawable.mutate()
    // The dimension is rounded to whole pixels before it is used as the stroke width.
    val strokeWidth = view.resources.getDimensionPixelSize(strokeWidthId)
    gradientDrawable.setStroke(strokeWidth, strokeColor)
    return gradientDrawable
}

fun <T : Comparable<T>> T?.compareNullable(other: T?): Int {
    // Also handles the case where both are null
    if (this === other) return 0

    // If 'this' is null, but 'other' is not, 'this' is smaller.
    if (this == null) return -1

    // If 'other' is null, 'this' is larger. (Since we know 'this' is not null)
    if (other == null) return 1

    // If neither is null, perform the natural comparison.
    return this.compareTo(other)
}

/**
 * Counts the items whose isActive is true and returns the total and the active count in an
 * SdkRegistry, whose other arguments are fixed.
 */
fun SelectableGroup.countUsableItems(): SdkRegistry {
    // The time is taken once, so every item is judged against the same instant.
    val now = SystemClock.elapsedRealtime()
    val length = items.size
    var active = 0
    for (index in 0 until length) {
        if (isActive(index, now)) {
            active++
        }
    }

    return SdkRegistry(1, 0, length, active, 2)
}

fun postDimensionUpdate(view: View, updateAction: ViewGroup) {
    val noRadius = view.resources.getDimensionPixelSize(2131166327)
    val defaultPadding = view.resources.getDimensionPixelSize(2131166327)
    val defaultVerticalPadding = view.resources.getDimensionPixelSize(2131166327)
    val pointerSize = view.resources.getDimensionPixelSize(2131166327)

    // The runnable is posted to updateAction's message queue, so the padding is applied on a later
    // pass rather than during this call.
    updateAction.post(
        PaddingUpdateRunnable(
            view,
            noRadius,
            defaultVerticalPadding,
            pointerSize,
            defaultPadding,
            updateAction
        )
    )
}

/**
 * Helper to determine which authorization header to send.
 */
fun authorizationHeader(user: User2): String {
    // A Jwt gives "Bearer " plus the token, so abc gives "Bearer abc". A SessionToken gives Basic
    // auth with the username as user and the token as password, encoded in ISO-8859-1. Any other
    // kind gives an empty string.
    return when (val authentication = user.authentication()) {
        is Jwt -> "Bearer ${authentication.value}"
        is SessionToken -> {
            Credentials.basic(user.username, authentication.value, StandardCharsets.ISO_8859_1)
        }
        else -> ""
    }
}

/**
 * Passes LambdaSwitch(26) to invokeOnDecorView with a default of false, and the cast fails if the
 * block returns something other than a Boolean.
 */
val isFlag26Enabled: Boolean
    get() = invokeOnDecorView(LambdaSwitch(26), false) as Boolean

/**
 * JvmField makes each of these a plain static field with no getter or setter.
 */
@JvmField
var targetClass: Class<*>? = null
@JvmField
var setRippleMethod: Method? = null
@JvmField
var setStrokeMethod: Method? = null
@JvmField
var setElevationMethod: Method? = null
@JvmField
var sdkInt = 0

/**
 * Checks via `PRAGMA table_info` whether [tableName] has a column named [columnName].
 */
fun isColumnPresent(
    platformInstance: PlatformHolder,
    database: SQLiteDatabase,
    tableName: String,
    columnName: String
): Boolean {
    (platformInstance as SdkInstance).logger.log { "isColumnPresent(): table: $tableName, column: $columnName" }
    val cursor = database.rawQuery("PRAGMA table_info($tableName)", null)
    val columnNames = ArrayList<String>()
    try {
        // A table with no rows of info returns false here, and the finally block still closes the
        // cursor.
        if (!cursor.moveToFirst()) {
            platformInstance.logger.log { "isColumnPresent(): no table info" }
            return false
        }
        do {
            val columnIndex = cursor.getColumnIndex("name")
            if (columnIndex != -1) {
                columnNames.add(cursor.getString(columnIndex))
            }
        } while (cursor.moveToNext())
    } catch (t: Throwable) {
        // An error part-way through is logged and swallowed, and the names gathered so far are
        // still checked below.
        platformInstance.logger.log(1, t) { "isColumnPresent(): " }
    } finally {
        cursor.close()
    }
    // The match is exact and case-sensitive.
    return columnNames.contains(columnName)
}

/**
 * Works like isFlag26Enabled, but flags 24 and 25 default to true.
 */
val isFlag24Enabled: Boolean
    get() = invokeOnDecorView(LambdaSwitch(24), true) as Boolean
val isFlag25Enabled: Boolean
    get() = invokeOnDecorView(LambdaSwitch(25), true) as Boolean

/**
 * Lazily looks up the child view with the given id.
 */
fun <T : View> View.bindView(id: Int): Lazy<T> = lazy { findViewById<T>(id) }

fun closeUntilGroup(
    slots: androidx.compose.runtime.q0_2,
    applier: androidx.compose.runtime.c_2,
    groupIndex: Int
) {
    // Climb up the tree until the group index lies within the current group
    while (true) {
        val current = slots.v
        // The loop stops once groupIndex lies strictly between slots.v and slots.u_3, or when both
        // slots.v and groupIndex are 0. With v 4 and u_3 10, groupIndex 6 returns at once, while
        // 12 keeps looping.
        if (groupIndex > current && groupIndex < slots.u_3 || current == 0 && groupIndex == 0) {
            return
        }
        slots.J()
        if (slots.w(slots.v)) {
            applier.l()
        }
        slots.j()
    }
}

/**
 * Computes the margins for a nudge; the indices count from 1, values outside the configured ranges use the configured margins.
 */
fun computePaddingInsets(
    stackConfig: NudgeSettings?,
    remoteConfig: NudgeConfig?,
    screenIndex: Int,
    nudgeIndex: Int
): NudgeBoundsResult {
    // Without either config, all four margins are 0.
    if (stackConfig == null || remoteConfig == null) return NudgeBoundsResult(0, 0, 0, 0)

    val globalStyle = remoteConfig.applySideMargins

    // Indices count from 1, so 0 or a negative value is out of range. With maxNudgeIndex 3, nudge
    // 3 is in range and nudge 4 is not.
    val isNudgeInRange = nudgeIndex > 0 && nudgeIndex <= remoteConfig.maxNudgeIndex
    val isScreenInRange = screenIndex > 0 && screenIndex <= remoteConfig.maxScreenIndex
    val applyBlankTopHorizontal = remoteConfig.applyTopMargin && !isNudgeInRange

    // The top margin is the status bar height only when the remote config asks for it and the
    // nudge is out of range.
    val topVal = if (applyBlankTopHorizontal) stackConfig.statusBarHeight else 0
    // The side margins need an out-of-range screen and applySideMargins. The bottom margin depends
    // on the nudge instead. With side margins on and maxNudgeIndex 3, screen 0 and nudge 2 get
    // start and end margins but a bottom of 0.
    val startVal = if (!isScreenInRange && globalStyle) remoteConfig.startMargin else 0
    val endVal = if (!isScreenInRange && globalStyle) remoteConfig.endMargin else 0


    val bottomVal = if (!isNudgeInRange && globalStyle) remoteConfig.bottomMargin else 0
    return NudgeBoundsResult(topVal, startVal, endVal, bottomVal)
}

fun attachPlugin(plugin: com.moengage.flutter.a_2) {
    try {
        // The plugin is stored before the queue is read, so events queued earlier are replayed to
        // it.
        PluginCache.plugin = plugin
        val pendingEvents = PluginCache.pendingEvents
        for (event in pendingEvents) {
            // Each queued event is handed over under PluginCache.lock, in queue order, with the
            // plugin re-read inside the lock.
            synchronized(PluginCache.lock) {
                PluginCache.plugin?.b(event)
            }
        }
        // The queue is emptied only after every event was passed. If one throws, the catch skips
        // the clear and the events stay queued.
        pendingEvents.clear()
    } catch (t: Throwable) {
        CoreLogger.log(1, t) { "attachPlugin(): " }
    }
}

/**
 * Records with an empty path are dropped, and the rest keep their order.
 */
internal fun List<AttachmentRecord>.toAttachmentItems(): List<ArticleAttachmentItem> =
    filter { it.path.isNotEmpty() }.map { record ->
        val fileName = record.fileName
        val dotIndex = fileName.lastIndexOf('.')
        // The name's own extension is used only when the last dot is neither first nor last.
        // report.pdf gives pdf, while .bashrc or notes. fall back to the MIME type lookup, and a
        // miss there gives an empty string.
        val extension = if (dotIndex != -1 && dotIndex != 0 && dotIndex != fileName.length - 1) {
            fileName.substringAfterLast('.', "")
        } else {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(record.mimeType) ?: ""
        }
        // A missing size becomes 0.
        ArticleAttachmentItem(record.id, fileName, extension, record.size ?: 0L, record.path)
    }

/**
 * Alpha becomes a fraction with three decimals, so 0x80FF0000 gives rgba(255,0,0,0.502). Locale.US
 * keeps the decimal separator a dot.
 */
fun toRgbaString(color: Int): String =
    String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(color),
        Color.green(color),
        Color.blue(color),
        Color.alpha(color) / 255.0
    )

/**
 * Runs [block] with the root window insets of the current activity's decor view, or returns [defaultValue].
 */
fun invokeOnDecorView(block: (C0_2) -> Any?, defaultValue: Boolean): Any? {
    // Any exception, including one thrown by block, is logged and yields defaultValue.
    return try {
        val activity = InAppStateManager.currentActivityOrNull()
        if (activity != null) {
            val decorView = activity.window.decorView
            val insets = N_2.a(decorView)
            if (insets != null) {
                return block(insets)
            }
        }
        defaultValue
    } catch (t: Throwable) {
        CoreLogger.print(1, t) { "invokeOnDecorView(): " }
        defaultValue
    }
}

/**
 * When the caller omits them, the corner radius and background colour are read from resources.
 */
fun setRoundedBackground(
    view: View,
    strokeColor: Int,
    cornerRadius: Float = view.resources.getDimension(2131166351),
    backgroundColor: Int = view.context.getColor(2131100729)
) {
    val borderWidth = view.resources.getDimension(2131166328)

    val chipBackground = i_2.d(view.context, 0f, null)

    chipBackground.n(ColorStateList.valueOf(backgroundColor))
    chipBackground.q(borderWidth)
    chipBackground.p(ColorStateList.valueOf(strokeColor))

    val shapeModel = chipBackground.b.a
        .f()
        .apply {
            d(cornerRadius)
        }
        .b()

    chipBackground.setShapeAppearanceModel(shapeModel)

    // Assigning the drawable replaces any earlier background of the view.
    view.background = chipBackground
}

/**
 * Whether the current activity's window draws edge to edge (its fit-system-windows flag is off):
 * Android 15 enforces that for apps that target it. False without an activity.
 */
fun isFlagDisabled(): Boolean {
    val activity = InAppStateManager.currentActivityOrNull() ?: return false
    // Both the device's API level and the app's target must be 35 or above. An app targeting 34 on
    // an API-35 device gets false.
    return android.os.Build.VERSION.SDK_INT >= 35 && activity.applicationInfo.targetSdkVersion >= 35
}

/** Whether an in-app's container fills the window's width: all but an edge-to-edge window in landscape. */
fun isFullWidthLayout(): Boolean {
    // Without an activity, the layout counts as full width. Otherwise it is narrowed only when
    // isFlagDisabled is true and the activity is in landscape.
    val activity = InAppStateManager.currentActivityOrNull() ?: return true
    return !(isFlagDisabled() && app.bundle.ExceptionMapper.isLandscape(activity))
}

/** Whether an in-app's container keeps below the status bar: an edge-to-edge window draws under it. */
fun shouldApplyTopMargin(): Boolean = isFlagDisabled()

/** Whether an in-app's container pads itself by the navigation bar's insets: an edge-to-edge window draws under it. */
fun shouldHandleWindowInsets(): Boolean = isFlagDisabled()
