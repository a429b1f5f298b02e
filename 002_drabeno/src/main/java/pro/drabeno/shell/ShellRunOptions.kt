package pro.drabeno.shell

/** The markers a debug run asks its back-end to frame the replies with. */
class ShellRunOptions(private val startMarker: String, private val endMarker: String) : ShellRunState {
    override fun getStartMarker(): String = startMarker

    override fun getEndMarker(): String = endMarker

    companion object {
        @JvmField
        val DEFAULT = ShellRunOptions("<bashdb>", "</bashdb>")
    }
}
