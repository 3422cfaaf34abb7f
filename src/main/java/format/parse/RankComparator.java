/*
 * Casts both arguments to RankedFailure and compares their boxed ranks through
 * ViewHelpers.compareNullable.
 */
package format.parse;

import app.ui.util.ViewHelpers;

import java.util.Comparator;

/** Orders failures by descending rank */
final public class RankComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        // Passing o2 first reverses the order, so rank 5 sorts before rank 3.
        return ViewHelpers.compareNullable(Integer.valueOf(((RankedFailure) o2).rank), Integer.valueOf(((RankedFailure) o).rank));
    }
}
