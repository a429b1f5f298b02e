package pro.drabeno.shell.runConfig;

/** Where the script of a run configuration comes from: a file, or text held in the configuration. */
public enum ScriptSourceType {
    ScriptPath,
    ScriptSnippet
}
