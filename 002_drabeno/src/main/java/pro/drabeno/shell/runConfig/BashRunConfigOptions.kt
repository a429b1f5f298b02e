/*
 * Holds the persisted options of a shell-script run configuration, written as XML under the
 * BashProRunConfigurationOptions tag by IntelliJ's XML serializer. Each property is backed by a
 * delegate from the base options class (doEnum, string, property, linkedMap, list), which supplies
 * its default. Getters marked with ConfigSerializationFilter let that filter decide whether the
 * value is written. sourceType chooses whether the script comes from scriptPath or from the inline
 * scriptContent.
 */
package pro.drabeno.shell.runConfig

import com.intellij.configurationStore.Property
import com.intellij.execution.configurations.LocatableRunConfigurationOptions
import com.intellij.util.xmlb.annotations.OptionTag
import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.XMap
import pro.drabeno.shell.InterpreterMode

@Tag("BashProRunConfigurationOptions")
open class BashRunConfigOptions : LocatableRunConfigurationOptions() {

    /**
     * Defaults to ScriptPath, so a stored configuration without this option is read as path-based.
     */
    @get:OptionTag("sourceType")
    @Property(description = "type how the script is defined for this run configuration")
    var sourceType: ScriptSourceType by doEnum(ScriptSourceType.ScriptPath)

    @Property(description = "system independent path to the shell script")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    @get:OptionTag("scriptPath")
    var scriptPath: String? by string()

    @Property(description = "optional script parameters")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    @get:OptionTag("scriptParameters")
    var scriptParameters: String? by string()

    @get:Tag("scriptContent")
    @Property(description = "Shell script snippet for inline run configurations")
    var scriptContent: String?  by string()

    @Property(description = "system independent path to the working directory")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    @get:OptionTag("workingDirectory")
    var workingDirectory: String? by string()

    /**
     * Automatic is the default when no interpreter type is stored.
     */
    @get:OptionTag("defaultInterpreter")
    @Property(description = "defines the type of default interpreter to use")
    var defaultInterpreter: InterpreterType by doEnum(InterpreterType.Automatic)

    @get:OptionTag("interpreterPath")
    @Property(description = "optional system independent path to the interpreter")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    var interpreterPath: String? by string()

    @get:OptionTag("interpreterParameters")
    @Property(description = "optional parameters for the interpreter")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    var interpreterParameters: String? by string()

    /**
     * Typed as InterpreterMode rather than InterpreterType, with Automatic as its default.
     */
    @get:OptionTag("scriptWindowsPathMapper")
    @Property
    var scriptWindowsPathMapper: InterpreterMode by doEnum(InterpreterMode.Automatic)

    /**
     * Defaults to true, so the parent environment is passed unless this is switched off.
     */
    @get:OptionTag("passParentEnvs")
    @Property(description = "defines if the parent environment should be passed to the executed program")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    var passParentEnvs: Boolean by property(true)

    /**
     * Entries are written as env elements inside an envs element, keyed by a name attribute, and
     * the linked map keeps their insertion order.
     */
    @get:XMap(propertyElementName = "envs", entryTagName = "env", keyAttributeName = "name")
    @Property(description = "Environment variables")
    @get:com.intellij.util.xmlb.annotations.Property(filter = ConfigSerializationFilter::class)
    var env: MutableMap<String, String> by linkedMap()

    /**
     * Defaults to false, and redirectInputPath below holds the source to read from.
     */
    @get:OptionTag("redirectInput")
    @Property(description = "if stdin should be redirected")
    var isRedirectInput: Boolean by property(false)

    @get:OptionTag("redirectInputPath")
    @Property(description = "system independent path to the source of stdin redirection")
    var redirectInputPath: String? by string()

    @get:OptionTag("outputCharset")
    @Property(description = "the charset used to parse the run config output")
    var outputCharset: String? by string()

    /**
     * Paths are kept as a list, so their order is kept as well.
     */
    @get:OptionTag("envFiles")
    @Property(description = "list of system-independent paths for the JetBrains .env property files support")
    var envFiles: MutableList<String> by list()

    /**
     * Defaults to true.
     */
    @get:OptionTag("inlineEnvVars")
    @Property(description = "if inlining of \$envName\$ values is enalbed")
    var inlineEnvVars: Boolean by property(true)

}
