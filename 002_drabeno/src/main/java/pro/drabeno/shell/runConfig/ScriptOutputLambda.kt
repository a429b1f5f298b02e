package pro.drabeno.shell.runConfig

import com.intellij.execution.process.ProcessOutput

/** The text an introspection script printed: its standard output. */
internal object ScriptOutputLambda : (ProcessOutput) -> String {
    override fun invoke(output: ProcessOutput): String = output.stdout
}
