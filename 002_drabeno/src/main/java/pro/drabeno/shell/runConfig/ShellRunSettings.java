package pro.drabeno.shell.runConfig;

import com.intellij.execution.EnvFilesOptions;

import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pro.drabeno.shell.ExecutionMode;

/**
 * What a shell run configuration resolves to before it runs: the script (a file, or text run with the
 * interpreter's -c), the interpreter and its arguments, the script's arguments, the working directory, the file
 * given as standard input, the output charset and the environment.
 */
public final class ShellRunSettings {
    private final ScriptSourceType runMode;
    private final ScriptLocation scriptLocation;
    private final String command;
    private final InterpreterType interpreterType;
    private final Path interpreterPath;
    private final List<String> interpreterArguments;
    private final List<String> scriptArguments;
    private final Path workingDirectory;
    private final Path inputFile;
    private final Charset charset;
    private final ExecutionMode environmentProvider;
    private final Map<String, String> environment;

    public ShellRunSettings(ScriptSourceType runMode, ScriptLocation scriptLocation, String command,
            InterpreterType interpreterType, Path interpreterPath, List<String> interpreterArguments,
            List<String> scriptArguments, Path workingDirectory, Path inputFile, Charset charset,
            ExecutionMode environmentProvider, Map<String, String> environment) {
        this.runMode = runMode;
        this.scriptLocation = scriptLocation;
        this.command = command;
        this.interpreterType = interpreterType;
        this.interpreterPath = interpreterPath;
        this.interpreterArguments = interpreterArguments;
        this.scriptArguments = scriptArguments;
        this.workingDirectory = workingDirectory;
        this.inputFile = inputFile;
        this.charset = charset;
        this.environmentProvider = environmentProvider;
        this.environment = environment;
    }

    /** The command line as the settings editor's hint shows it: interpreter, its options, the script and its arguments. */
    public String getPresentableText() {
        List<String> words = new ArrayList<>();
        if (interpreterPath != null) words.add(interpreterPath.toString());
        words.addAll(interpreterArguments);
        words.add(scriptLocation.getPathOrNull() != null ? scriptLocation.getPathOrNull().toString() : "<script text>");
        words.addAll(scriptArguments);
        return String.join(" ", words);
    }

    public ScriptSourceType getRunMode() {
        return runMode;
    }

    public ScriptLocation getScriptLocation() {
        return scriptLocation;
    }

    /** The script text of an inline script. */
    public String getCommand() {
        return command;
    }

    public InterpreterType getInterpreterType() {
        return interpreterType;
    }

    /** The interpreter; null where the operating system runs the script file itself. */
    public Path getInterpreterPath() {
        return interpreterPath;
    }

    public List<String> getInterpreterArguments() {
        return interpreterArguments;
    }

    public List<String> getScriptArguments() {
        return scriptArguments;
    }

    public Path getWorkingDirectory() {
        return workingDirectory;
    }

    public Path getInputFile() {
        return inputFile;
    }

    public Charset getCharset() {
        return charset;
    }

    /** The path mapping mode, which makes the path mapper of the run. */
    public ExecutionMode getEnvironmentProvider() {
        return environmentProvider;
    }

    /** The variables of the options' environment files, then the configuration's own variables over them. */
    public Map<String, String> getEnvironmentVariables(EnvFilesOptions options) {
        Map<String, String> variables = new LinkedHashMap<>(EnvFileLoader.readEnvFromFiles(options));
        variables.putAll(environment);
        return variables;
    }
}
