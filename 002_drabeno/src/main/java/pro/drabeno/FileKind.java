package pro.drabeno;

/** What a script-library row names: a file or a folder. The code holds no text for the kinds: each shows its name. */
public enum FileKind {
    File,
    Directory;

    public String getDisplayName() {
        return name();
    }
}
