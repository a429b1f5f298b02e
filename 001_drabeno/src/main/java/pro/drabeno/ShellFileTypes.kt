package pro.drabeno

/** The plug-in's file types. */
object ShellFileTypes {
    val supportedTypes: List<BashFileType2> = listOf(BashFileType, ShellScriptFileType)
}
