package format.parse;

import functions.LogMessageSupplier;

/** A failure message paired with the rank used to order it */
final public class RankedFailure {

  /**
   * Under RankComparator, higher ranks sort first.
   */
  public final int rank;
  public final LogMessageSupplier failure;

  public RankedFailure(int rank, LogMessageSupplier failure) {
    this.rank = rank;
    this.failure = failure;
  }

}
