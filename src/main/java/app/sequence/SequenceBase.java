/*
 * Abstract base that adds nothing to its superclass; Sequences extends it.
 */
package app.sequence;

public abstract class SequenceBase extends com.bumptech.glide.c_2 {
}
