/*
 * Holds the saved settings of a Bats test run configuration. Each property is delegated to a
 * helper of the base options class (string, property, enum, list, linkedMap), which records its
 * value and default so the IntelliJ XML serializer can write and read it under the key named by
 * its OptionTag.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.configurationStore.Property
import com.intellij.execution.configurations.LocatableRunConfigurationOptions
import com.intellij.util.xmlb.annotations.OptionTag
import com.intellij.util.xmlb.annotations.Tag
import pro.drabeno.shell.ExecutionMode

/**
 * Saved configurations are stored under this element name, so renaming it or any OptionTag key
 * makes older saved settings load with defaults.
 */
@Tag("BatsRunConfigurationOptions")
class BatsRunConfigurationOptions: LocatableRunConfigurationOptions() {

    @get:OptionTag("testDataPath")
    @Property(description = "The system-independent path to the source, either a file or directory")
    var testDataPath: String? by string()

    @get:OptionTag("testNamesPattern")
    @Property
    var testNamesPattern: String? by string()

    @get:OptionTag("recursiveTests")
    @Property
    var recursiveTests: Boolean by property(true)

    /**
     * Defaults to 1; nothing here checks the range, so zero or negative values are stored as
     * given.
     */
    @get:OptionTag("parallelTests")
    @Property
    var parallelTests: Int by property(1)

    @get:OptionTag("verboseRun")
    @Property
    var verboseRun: Boolean by property(false)

    /**
     * The XML key is "trace", not the property name.
     */
    @get:OptionTag("trace")
    @Property
    var traceCommands: Boolean by property(false)

    @get:OptionTag("passingTestOutput")
    @Property
    var showPassingTestOutput: Boolean by property(false)

    @get:OptionTag("failingTestOutput")
    @Property
    var showFailingTestOutput: Boolean by property(false)

    @get:OptionTag("testOutputDir")
    @Property
    var testOutputDir: String? by string()


    @get:OptionTag("interpreterPath")
    @Property(description = "The system-independent path to the interpreter")
    var interpreterPath: String? by string()


    @get:OptionTag("bashWinPathMapper")
    @Property
    var bashWinPathMapper: ExecutionMode? by enum(ExecutionMode.Automatic)

    @get:OptionTag("programParameters")
    @Property(description = "additional parameters passed on the command line")
    var programParameters: String? by string()

    @get:OptionTag("passParentEnvs")
    @Property
    var passParentEnvs: Boolean by property(true)

    /**
     * The linked map keeps entries in insertion order.
     */
    @get:OptionTag("envMap")
    @Property(description = "Environment variables")
    var envMap: MutableMap<String, String> by linkedMap()

    @get:OptionTag("workingDirectory")
    @Property(description = "the working directory, when the bats-core runner is executed")
    var workingDirectory: String? by string()

    @get:OptionTag("prependInterpreterPathEnv")
    @Property(description = "if the interpreter parent dir is prepended to \$PATH")
    var prependInterpreterPathEnv: Boolean by property(true)
    
    /**
     * The XML key is "testTags", unlike the property name filterTags.
     */
    @get:OptionTag("testTags")
    @Property
    var filterTags: MutableList<String> by list()

    // JetBrains .env support
    @get:OptionTag("envFiles")
    @Property(description = "list of system-independent paths for the JetBrains .env property support")
    var envFiles: MutableList<String> by list()
}
