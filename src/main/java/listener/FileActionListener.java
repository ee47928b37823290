package listener;

/**
 * A screen that receives a FileAdapter's row actions.
 */
public interface FileActionListener {
}
