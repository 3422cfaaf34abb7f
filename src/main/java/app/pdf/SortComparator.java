/*
 * One Comparator class whose sortKey, fixed at construction, selects among nineteen branches
 * covering unrelated element types; each branch casts its arguments, so elements of another type
 * throw ClassCastException. Keys 15 and above, and any negative key, reach branches that compare
 * the second argument against the first, giving descending order.
 */
package app.pdf;

import app.conversation.model.Message2;

import app.ui.util.ViewHelpers;

import conversation.items.ConversationListEntry;

import indexing.IndexedEntry;

import ranking.RankedPart;

import timing.TimedEntry;

import android.view.View;

import androidx.core.view.U_2;

import com.mixpanel.android.sessionreplay.sensitive_views.InternalMaskDecision;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int sortKey = this.sortKey;
        switch (sortKey) {
            case 0: {
                RankedPart first = (RankedPart) obj;
                RankedPart second = (RankedPart) obj2;
                // Returns exactly -1, 0 or 1; for example ranks 3 and 7 give -1.
                int firstRank = first.rank;
                int secondRank = second.rank;
                if (firstRank == secondRank) {
                    return 0;
                }
                return firstRank > secondRank ? 1 : -1;
            }
            case 1:
                return ViewHelpers.compareNullable(((androidx.compose.ui.text.d_2) obj).b, ((androidx.compose.ui.text.d_2) obj2).b);
            case 2:
                // Cases 2 and 3 are identical, ordering map entries by their Integer keys.
                return ViewHelpers.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 3:
                return ViewHelpers.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 4:
                return ViewHelpers.compareNullable(((androidx.room.util.c_2) obj).a, ((androidx.room.util.c_2) obj2).a);
            case 5:
                return ViewHelpers.compareNullable(((androidx.room.util.e_2) obj).a, ((androidx.room.util.e_2) obj2).a);
            case 6:
                // Subtracts tops, so a view at 120 against one at 80 gives 40 and sorts after it.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 7:
                // Uses the elements' natural ordering.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 8:
                // Orders map entries by the ordinal of their InternalMaskDecision values, so
                // decisions follow enum declaration order.
                return ViewHelpers.compareNullable(((InternalMaskDecision) ((Map.Entry) obj).getValue()).ordinal(), ((InternalMaskDecision) ((Map.Entry) obj2).getValue()).ordinal());
            case 9:
                return ((IndexedEntry) obj).index - ((IndexedEntry) obj2).index;
            case 10: {
                // Higher elevation sorts first
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap viewMap = U_2.a;
                float z = view.getZ();
                float z2 = view2.getZ();
                // Equal elevations, and any pair where either is NaN, return 0.
                if (z > z2) {
                    return -1;
                }
                return z < z2 ? 1 : 0;
            }
            case 11:
                return ViewHelpers.compareNullable(((okio.internal.f_2) obj).a, ((okio.internal.f_2) obj2).a);
            case 12: {
                long firstTime = ((TimedEntry) obj).time;
                long secondTime = ((TimedEntry) obj2).time;
                // Long.compare avoids the overflow that subtracting two times could cause; its
                // result is then narrowed to exactly -1, 0 or 1.
                int result = Long.compare(firstTime, secondTime);
                if (result == 0) {
                    return 0;
                }
                if (result > 0) {
                    return 1;
                }
                return -1;
            }
            case 13:
                // Cases 13 and 14 order Message2 items ascending by sortKey().
                return ViewHelpers.compareNullable(((Message2) obj).sortKey(), ((Message2) obj2).sortKey());
            case 14:
                return ViewHelpers.compareNullable(((Message2) obj).sortKey(), ((Message2) obj2).sortKey());
            case 15:
                // The arguments are swapped, so larger sortKey values come first; cases 15 to 17
                // and the default branch all do this.
                return ViewHelpers.compareNullable(((ConversationListEntry) obj2).sortKey(), ((ConversationListEntry) obj).sortKey());
            case 16:
                return ViewHelpers.compareNullable(((ConversationListEntry) obj2).sortKey(), ((ConversationListEntry) obj).sortKey());
            case 17:
                return ViewHelpers.compareNullable(((ConversationListEntry) obj2).sortKey(), ((ConversationListEntry) obj).sortKey());
            default:
                return ViewHelpers.compareNullable(((ConversationListEntry) obj2).sortKey(), ((ConversationListEntry) obj).sortKey());
        }
    }
}
