package pro.drabeno.shell.runConfig;

/** Where the script of a run configuration comes from: a file, or text held in the configuration. */
public enum ScriptSourceType {
    ScriptPath,
    ScriptSnippet;

    /** The source's text in the settings editor: its message, whose key is made from its name. */
    public String getDisplayName() {
        return pro.drabeno.messages.BashProBundle.message("run.source." + name(), null, 2, null);
    }
}
