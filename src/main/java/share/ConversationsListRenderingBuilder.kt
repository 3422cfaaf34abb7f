package share

import android.app.Activity
import android.content.Context

/** The share plugin's sharer: the [context] it shares from, and the [activity] while one is attached. */
class ConversationsListRenderingBuilder(val context: Context, var activity: Activity?)
