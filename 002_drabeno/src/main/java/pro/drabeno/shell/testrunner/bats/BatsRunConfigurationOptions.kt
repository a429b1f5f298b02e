/*
 * Holds the persisted settings of a Bats test run configuration, built on IntelliJ's BaseState
 * property delegates. Each delegate supplies a default and tracks changes, and each getter's
 * OptionTag gives the key under which the value is written to and read back from the configuration
 * XML. Renaming a Kotlin property keeps existing saved settings readable, but changing an
 * OptionTag value does not.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.configurationStore.Property
import com.intellij.execution.configurations.LocatableRunConfigurationOptions
import com.intellij.openapi.components.BaseState
import com.intellij.util.xmlb.annotations.OptionTag
import com.intellij.util.xmlb.annotations.Tag
import pro.drabeno.shell.InterpreterMode

/**
 * Sets the XML element name under which this whole options object is serialized.
 */
@Tag("BatsRunConfigurationOptions")
class BatsRunConfigurationOptions : LocatableRunConfigurationOptions() {
  @Property(description = "The system-independent path to the source, either a file or directory")
  @get:OptionTag("testDataPath")
  var testDataPath by string()

  @Property
  @get:OptionTag("testNamesPattern")
  var testNamesPattern by string()

  @Property
  @get:OptionTag("recursiveTests")
  var recursiveTests: Boolean by property(true)

  /**
   * Defaults to 1 for configurations that never set this value.
   */
  @Property
  @get:OptionTag("parallelTests")
  var parallelTests: Int by property(1)

  @Property
  @get:OptionTag("verboseRun")
  var verboseRun: Boolean by property(false)

  /**
   * The XML key is "trace", not the property name, so older saved configurations load through this
   * tag.
   */
  @Property
  @get:OptionTag("trace")
  var traceCommands: Boolean by property(false)

  @Property
  @get:OptionTag("passingTestOutput")
  var showPassingTestOutput: Boolean by property(false)

  @Property
  @get:OptionTag("failingTestOutput")
  var showFailingTestOutput: Boolean by property(false)

  @Property
  @get:OptionTag("testOutputDir")
  var testOutputDir by string()

  @Property(description = "The system-independent path to the interpreter")
  @get:OptionTag("interpreterPath")
  var interpreterPath by string()

  /**
   * Defaults to InterpreterMode.Automatic when the stored value is absent.
   */
  @Property
  @get:OptionTag("bashWinPathMapper")
  var bashWinPathMapper: InterpreterMode by enum(InterpreterMode.Automatic)

  @Property(description = "additional parameters passed on the command line")
  @get:OptionTag("programParameters")
  var programParameters by string()

  @Property
  @get:OptionTag("passParentEnvs")
  var passParentEnvs: Boolean by property(true)

  /**
   * The linked map keeps environment variables in insertion order, which is the order the user
   * entered them.
   */
  @Property(description = "Environment variables")
  @get:OptionTag("envMap")
  var envMap by linkedMap<String, String>()

  @Property(description = "the working directory, when the bats-core runner is executed")
  @get:OptionTag("workingDirectory")
  var workingDirectory by string()

  @Property(description = "if the interpreter parent dir is prepended to \$PATH")
  @get:OptionTag("prependInterpreterPathEnv")
  var prependInterpreterPathEnv: Boolean by property(true)

  /**
   * Stored under "testTags", so the key differs from the Kotlin name filterTags.
   */
  @Property
  @get:OptionTag("testTags")
  var filterTags by list<String>()

  @Property(description = "list of system-independent paths for the JetBrains .env property support")
  @get:OptionTag("envFiles")
  var envFiles by list<String>()
}
