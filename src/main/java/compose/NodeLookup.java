package compose;

import java.util.List;

/**
 * Supplies nodes for an integer key. Here it is passed only into the error context built by
 * OpBuffer.execute.
 */
public interface NodeLookup {
    /** The nodes for num, under the name OpBuffer's error context calls; the same as findNodes. */
    default List getNodes(Integer num) {
        return findNodes(num);
    }

    /** The nodes for key, under the name the implementations give. */
    List findNodes(Integer key);
}
