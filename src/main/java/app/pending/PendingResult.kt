package app.pending

import android.text.InputFilter
import android.text.method.TransformationMethod
import app.support.SupportUtils
import com.google.common.hash.c_2

/**
 * The base of the pending outcomes ([Success], [Failure]). They extend the merged [SupportUtils],
 * whose abstract members belong to its other roles (a text field's state, a checkable, a hasher);
 * an outcome has none of those, so each refuses.
 */
internal abstract class PendingResult : SupportUtils() {
    private fun notThisRole(): Nothing = throw UnsupportedOperationException("a pending result has no such member")

    override fun setEnabled(enabled: Boolean) = notThisRole()
    override fun setTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? = notThisRole()
    override fun applyInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter> = notThisRole()
    override fun isActive(): Boolean = notThisRole()
    override val hasher: c_2 get() = notThisRole()
    override fun setChecked(checked: Boolean) = notThisRole()
}
