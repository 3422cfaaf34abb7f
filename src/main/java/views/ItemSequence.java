package views;

import kotlin.sequences.Sequence;

/** A sequence of items, read through its iterator. */
public interface ItemSequence extends Sequence {
}
