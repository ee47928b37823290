/*
 * Adapts one existing Iterator to ItemSequence; every iterator() call returns that same iterator,
 * so the items can be traversed only once.
 */
package app.sequence;

import java.util.Iterator;

public final class IteratorSequence implements ItemSequence {
    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override // app.sequence.ItemSequence
    public final Iterator iterator() {
        return this.iterator;
    }
}
