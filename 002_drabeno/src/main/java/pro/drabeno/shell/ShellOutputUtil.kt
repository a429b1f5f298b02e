package pro.drabeno.shell

object ShellOutputUtil {
    /** The output with Unix line ends and without trailing blanks. */
    @JvmStatic
    fun normalizeOutput(output: String): String = output.replace("\r\n", "\n").trimEnd()
}
