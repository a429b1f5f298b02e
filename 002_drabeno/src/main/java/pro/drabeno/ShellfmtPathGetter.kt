package pro.drabeno

internal class ShellfmtPathGetter : () -> String {
    override fun invoke(): String = DrabeNoSettings.instance.shellfmtPath ?: ""

    companion object {
        val instance = ShellfmtPathGetter()
    }
}
