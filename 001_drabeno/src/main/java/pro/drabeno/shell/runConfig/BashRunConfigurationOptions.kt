/*
 * Holds the saved settings of a shell-script run configuration. It is a platform options object
 * whose delegated properties are written to XML under the BashProRunConfigurationOptions element.
 * Each property pairs an XML name with a default from its delegate, so the platform serializer
 * does the loading and saving, not hand-written code. The run configuration reads and writes these
 * settings through the accessors: script source, interpreter, environment, stdin redirection,
 * output charset, sudo, terminal and remote-upload flags.
 */
package pro.drabeno.shell.runConfig

import com.intellij.configurationStore.Property
import com.intellij.execution.configurations.LocatableRunConfigurationOptions
import com.intellij.util.xmlb.annotations.OptionTag
import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.XMap
import pro.drabeno.shell.ExecutionMode

@Tag("BashProRunConfigurationOptions")
open class BashRunConfigurationOptions : LocatableRunConfigurationOptions() {

    /**
     * A new configuration starts with ScriptPath as its source type until the user picks another.
     */
    @get:OptionTag("sourceType")
    @Property(description = "type how the script is defined for this run configuration")
    var sourceType by enum(ScriptSourceType.ScriptPath)

    @get:OptionTag("scriptPath")
    @Property(description = "system independent path to the shell script")
    var scriptPath by string()

    @get:OptionTag("scriptParameters")
    @Property(description = "optional script parameters")
    var scriptParameters by string()

    @get:Tag("scriptContent")
    @Property(description = "Shell script snippet for inline run configurations")
    var scriptContent by string()

    @get:OptionTag("workingDirectory")
    @Property(description = "system independent path to the working directory")
    var workingDirectory by string()

    /**
     * Defaults to Automatic, and interpreterPath stays unset unless the user chooses an
     * interpreter explicitly.
     */
    @get:OptionTag("defaultInterpreter")
    @Property(description = "defines the type of default interpreter to use")
    var defaultInterpreter by enum(InterpreterType.Automatic)

    @get:OptionTag("interpreterPath")
    @Property(description = "optional system independent path to the interpreter")
    var interpreterPath by string()

    @get:OptionTag("interpreterParameters")
    @Property(description = "optional parameters for the interpreter")
    var interpreterParameters by string()

    @Property
    @get:OptionTag("scriptWindowsPathMapper")
    var scriptWindowsPathMapper by enum(ExecutionMode.Automatic)

    @get:OptionTag("passParentEnvs")
    @Property(description = "defines if the parent environment should be passed to the executed program")
    var passParentEnvs by property(true)

    /**
     * Saved as an envs element with one env entry per variable, keyed by its name attribute; the
     * linked map keeps entries in insertion order when they are written back.
     */
    @get:XMap(propertyElementName = "envs", entryTagName = "env", keyAttributeName = "name")
    @Property(description = "Environment variables")
    var env by linkedMap<String, String>()

    @get:OptionTag("redirectInput")
    @Property(description = "if stdin should be redirected")
    var isRedirectInput by property(false)

    @get:OptionTag("redirectInputPath")
    @Property(description = "system independent path to the source of stdin redirection")
    var redirectInputPath by string()

    @get:OptionTag("outputCharset")
    @Property(description = "the charset used to parse the run config output")
    var outputCharset by string()

    /**
     * Paths are kept in the order given, and an empty list means no env files.
     */
    @get:OptionTag("envFiles")
    @Property(description = "list of system-independent paths for the JetBrains .env property files support")
    var envFiles by list<String>()

    @get:OptionTag("inlineEnvVars")
    @Property(description = "if inlining of \$envName\$ values is enabled")
    var inlineEnvVars by property(true)

    @get:OptionTag("sudoEnabled")
    @Property(description = "if run-as-root option is enabled")
    var isSudoEnabled by property(false)

    /**
     * Both upload flags default to true, so remote targets get the working directory in a fresh
     * temporary location unless disabled.
     */
    @get:OptionTag("uploadWorkingDirectory")
    @Property(description = "if the working directory should be uploaded to a remote run target")
    var isUploadWorkingDirectory by property(true)

    @get:OptionTag("uploadToTempLocation")
    @Property(description = "if uploads to a remote run target should be done to a new temporary path")
    var isUploadToTempLocation by property(true)

    @get:OptionTag("executeInTerminal")
    @Property(description = "if the script runs in the terminal")
    var isExecuteInTerminal by property(false)

}
