package pro.drabeno

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.application.Application

/** Flags kept in the application's properties. Their stored names are hidden in the code; each is named by its member. */
object PropertyKeys {
    class Flag(private val name: String) {
        fun get(application: Application): Boolean = application.getService(PropertiesComponent::class.java).getBoolean(name, false)

        fun set(application: Application, value: Boolean) = application.getService(PropertiesComponent::class.java).setValue(name, value, false)
    }

    private val majorVersion = Flag("majorVersionFlag")
    private val legacyMajorVersion = Flag("legacyMajorVersionFlag")
    private val interpreterList = Flag("interpreterListFlag")

    @JvmStatic fun majorVersionFlag(): Flag = majorVersion

    @JvmStatic fun legacyMajorVersionFlag(): Flag = legacyMajorVersion

    @JvmStatic fun interpreterListFlag(): Flag = interpreterList
}
