package pro.drabeno.shell

/** A variable as the debugger back-end lists it: name, value, declare attributes and, for an array, its elements. */
class DebugVariable(
    private val name: String,
    private val value: String?,
    val attributes: String = "",
    private val elements: List<Pair<String, String>>? = null,
    /** the file of the frame it was listed at */
    val sourcePath: String? = null,
) : ShellPage {
    fun variableName(): String = name

    override fun getName(): String = name

    override fun isArray(): Boolean = attributes.contains('a') || attributes.contains('A')

    override fun isReadOnly(): Boolean = attributes.contains('r')

    override fun hasMarker(): Boolean = attributes.contains('x')

    override fun getValueText(): String = value ?: ""

    fun name(): String = name

    fun getValue(): String? = value

    fun hasChildren(): Boolean = !elements.isNullOrEmpty()

    fun children(): List<Pair<String, String>>? = elements
}
