package pro.drabeno;

/** The names under which the parser and the code fences reach the Bash language. */
public final class LanguageKeys {
    public static final BashLanguageBase INSTANCE = BashLanguage.INSTANCE;
    public static final BashLanguageBase DEFAULT = BashLanguage.INSTANCE;
    public static final BashLanguageBase SHELL = BashLanguage.INSTANCE;
    /** The language of the code in a subshell. */
    public static final BashLanguageBase SUBSHELL = BashLanguage.INSTANCE;

    private LanguageKeys() {
    }
}
