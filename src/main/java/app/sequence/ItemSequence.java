package app.sequence;

import java.util.Iterator;

/**
 * Something that hands out its items through an iterator.
 */
public interface ItemSequence {
    /**
     * The iterator is raw, so callers cast each item themselves.
     */
    Iterator iterator();
}
