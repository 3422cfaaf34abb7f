package compose;

import java.util.List;

/**
 * Supplies nodes for an integer key. Here it is passed only into the error context built by
 * OpBuffer.execute.
 */
public interface NodeLookup {
    List getNodes(Integer num);
}
