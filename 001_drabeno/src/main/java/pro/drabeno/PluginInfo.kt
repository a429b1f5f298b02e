package pro.drabeno

/** The plug-in's build as the settings editor's hint names it: its major version (empty where the descriptor names none). */
object PluginInfo {
    val hintArgument: String
        get() = PluginHost.getMajorVersion()?.toString() ?: ""
}
