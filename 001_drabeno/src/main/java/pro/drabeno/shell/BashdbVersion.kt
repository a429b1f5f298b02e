package pro.drabeno.shell

/** The bashdb release that debugs a script: chosen by the bash version (AutomaticMode), or set. */
enum class BashdbVersion(val versionString: String) {
    AutomaticMode(""),
    BashV4("4"),
    BashV5("5");

    companion object {
        fun default(): BashdbVersion = AutomaticMode

        fun parse(versionString: String): BashdbVersion? = entries.firstOrNull { it.versionString == versionString }
    }
}
