package pro.drabeno

internal class ShellfmtPathGetter : () -> String {
    override fun invoke(): String = DrabeNoSettings.getCurrentState().shellfmtPath ?: ""

    companion object {
        val instance = ShellfmtPathGetter()
    }
}
