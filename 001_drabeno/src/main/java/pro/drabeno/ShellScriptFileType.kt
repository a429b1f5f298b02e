package pro.drabeno

/** The file type of zsh scripts. */
object ShellScriptFileType : BashFileType2(PromptLanguages, "Zsh", "zsh", BashIcons.FILE) {
    override fun getDescription(): String = "Zsh script"
}
