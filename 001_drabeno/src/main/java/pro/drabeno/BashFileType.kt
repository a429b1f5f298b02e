package pro.drabeno

/** The file type of Bash, POSIX sh and Bats scripts. */
object BashFileType : BashFileType2(BashLanguage, "Bash", "sh", BashIcons.FILE) {
    override fun getDescription(): String = "Bash script"
}
