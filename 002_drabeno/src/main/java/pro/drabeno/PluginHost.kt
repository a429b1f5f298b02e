package pro.drabeno

/**
 * The plug-in's own build: the major version and the build date that its descriptor declares in its
 * version ("MAJOR.x.x" and a "-YYYYMMDD" suffix); null where the descriptor names none.
 */
object PluginHost {
    private val version: String? by lazy {
        PluginHost::class.java.getResourceAsStream("/META-INF/plugin.xml")?.use { it.readBytes().decodeToString() }
            ?.let { Regex("<version>([^<]*)</version>").find(it)?.groupValues?.get(1) }
    }

    fun getMajorVersion(): Int? = version?.substringBefore('.')?.toIntOrNull()

    fun getBuildDate(): Int? = version?.substringAfterLast('-', "")?.toIntOrNull()
}
