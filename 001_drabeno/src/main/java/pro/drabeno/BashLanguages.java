package pro.drabeno;

/** The names under which the code reaches the Bash language. */
public final class BashLanguages {
    public static final BashLanguageBase DEFAULT = BashLanguage.INSTANCE;
    public static final BashLanguageBase BASH = BashLanguage.INSTANCE;
    public static final BashLanguageBase INSTANCE = BashLanguage.INSTANCE;

    private BashLanguages() {
    }
}
