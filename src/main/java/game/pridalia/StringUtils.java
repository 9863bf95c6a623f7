package game.pridalia;

/**
 * String checks used by the pages and dialogs.
 */
public class StringUtils {
    /**
     * A null string counts as empty; a whitespace-only string does not.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
