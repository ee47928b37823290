package callbacks;

/**
 * A screen whose FileAdapter rows open the Extract dialog when tapped.
 */
public interface FileListHost {
}
