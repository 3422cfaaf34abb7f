/*
 * Each pass shows a fresh two-button alert dialog and presses one button: the positive button
 * first, then the negative. The test then checks the ShareData log entries in that order, each
 * pairing the button's choice with the same data object.
 */
package app.util

import android.app.AlertDialog
import android.content.DialogInterface
import android.app.Activity
import org.robolectric.Robolectric
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareDataClickListenerTest {
    @Test
    fun aShareDialogsButtonsHandTheirDataOnWithTheirChoice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = JSONObject().put("song", "Night drive")
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            // A new dialog is built on each pass, because pressing a button dismisses the dialog
            // it belongs to.
            val dialog = AlertDialog.Builder(activity)
                .setPositiveButton("Share", ShareDataClickListener(data, 0))
                .setNegativeButton("Not now", ShareDataClickListener(data, 1))
                .show()
            dialog.getButton(button).performClick()
            // The press reaches the listener through the main looper, so the looper is idled
            // before the next press and before the logs are read.
            ShadowLooper.idleMainLooper()
        }
        assertEquals(
            listOf("""{"choice":"r","data":{"song":"Night drive"}}""", """{"choice":"g","data":{"song":"Night drive"}}"""),
            ShadowLog.getLogsForTag("ShareData").map { it.msg },
        )
    }
}
