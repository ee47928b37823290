/*
 * Drains an ItemSequence into a list, consuming its iterator.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class Sequences extends SequenceBase {
    public static final List toList(ItemSequence seq) {
        ArrayList arrayList = new ArrayList();
        List collection = arrayList;
        for (Iterator it = seq.iterator(); it.hasNext();) {
            Object next = it.next();
            arrayList.add(next);
        }
        // The result depends on the size: 0 gives EmptyList.INSTANCE, 1 gives a new single-element
        // list, and two or more items return the filled ArrayList itself.
        int size = arrayList.size();
        if (size != 0) {
            if (size == 1) {
                collection = CollectionsKt.listOf(arrayList.get(0));
            }
        } else {
            collection = EmptyList.INSTANCE;
        }
        return collection;
    }
}
