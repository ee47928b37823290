package callbacks;

/**
 * One piece of file work; an implementation writes either method and the other runs it.
 */
public interface FileTask {
    /**
     * Each default calls the other, so an implementation must override at least one. Otherwise a
     * call recurses until StackOverflowError.
     */
    default void execute() {
        run();
    }

    default void run() {
        execute();
    }
}
