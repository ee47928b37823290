package text

import app.sequence.IteratorSequence
import app.sequence.Sequences

/**
 * String.split keeps empty pieces, so "a//b" gives "a", "", "b".
 */
class PathSplitter {
    /**
     * The segments of [path] between its "/" separators, in order; a leading "/" gives an empty
     * first segment.
     */
    @Suppress("UNCHECKED_CAST")
    fun split(path: String): List<String> =
        Sequences.toList(IteratorSequence(path.split("/").iterator())) as List<String>
}
