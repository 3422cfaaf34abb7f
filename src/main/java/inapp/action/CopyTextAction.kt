package inapp.action

import com.moengage.inapp.model.enums.ActionType

/** An in-app widget's copy (COPY_TEXT): [textToCopy] goes to the clipboard. */
internal class CopyTextAction(actionType: ActionType, @JvmField val textToCopy: String) : Action2(actionType) {
    override fun toString(): String = "CopyTextAction(textToCopy=$textToCopy) " + super.toString()
}
