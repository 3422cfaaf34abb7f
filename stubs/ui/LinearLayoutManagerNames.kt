// Stands in for obfuscated method names of androidx recyclerview's LinearLayoutManager (served) that
// TaskRunner (package ui) calls: extension functions that hand on to its public API.
package ui

import androidx.recyclerview.widget.LinearLayoutManager

/** The adapter position of the last item in view (findLastVisibleItemPosition). */
internal fun LinearLayoutManager.P0(): Int = findLastVisibleItemPosition()

/** Scrolls to the item at [position] (scrollToPosition). */
internal fun LinearLayoutManager.p0(position: Int) = scrollToPosition(position)
