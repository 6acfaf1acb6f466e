package tag;

/** The tag that the app's log lines carry, set once at start. */
public class TagHolder {
    private static String tag;

    public static void setTag(String value) {
        tag = value;
    }
}
