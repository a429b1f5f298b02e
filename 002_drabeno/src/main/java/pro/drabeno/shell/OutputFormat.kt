package pro.drabeno.shell

/** How a back-end lists variables in its replies. */
interface OutputFormat {
    /** The variables a reply lists, as they stand in the file [sourcePath]. */
    fun parse(reply: String, sourcePath: String?): List<DebugVariable>
}
