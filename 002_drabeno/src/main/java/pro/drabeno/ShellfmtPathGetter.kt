/*
 * Returns the shellfmt path from the settings instance, or "" when that path is null.
 */
package pro.drabeno

internal class ShellfmtPathGetter : () -> String {
    override fun invoke(): String = DrabeNoSettings.Companion.getInstance().shellfmtPath ?: ""

    companion object {
        val instance = ShellfmtPathGetter()
    }
}
