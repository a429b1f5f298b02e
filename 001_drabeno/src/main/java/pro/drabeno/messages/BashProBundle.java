package pro.drabeno.messages;

/**
 * The plug-in's messages, as the 001 part names the bundle. The bundle's texts are not in the sources: a message is
 * made from its key.
 */
public final class BashProBundle {
    private BashProBundle() {
    }

    public static String message(String key, Object[] params, int mask, Object marker) {
        return key;
    }

    public static String i18n(String key, Object... params) {
        return key;
    }

    public static String message(String key) {
        return key;
    }
}
