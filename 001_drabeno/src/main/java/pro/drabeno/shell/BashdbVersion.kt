package pro.drabeno.shell

/** The bashdb release that debugs a script: chosen by the bash version (Automatic), or set. */
enum class BashdbVersion(val versionString: String) {
    Automatic(""),
    BashV4("4"),
    BashV5("5");

    companion object {
        fun default(): BashdbVersion = Automatic

        fun parse(versionString: String): BashdbVersion? = entries.firstOrNull { it.versionString == versionString }
    }
}
