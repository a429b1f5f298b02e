package pro.drabeno.shell.runConfig;

import com.intellij.execution.CommonProgramRunConfigurationParameters;
import com.intellij.execution.EnvFilesOptions;
import com.intellij.execution.InputRedirectAware;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.LocatableConfigurationBase;
import com.intellij.execution.configurations.RefactoringListenerProvider;
import com.intellij.execution.configurations.RunConfigurationOptions;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import com.intellij.util.execution.ParametersListUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pro.drabeno.FilterMode;
import pro.drabeno.LanguageRegistry;
import pro.drabeno.ShebangParser;
import pro.drabeno.ShellType;
import pro.drabeno.VfsPathUtil;
import pro.drabeno.shell.ExecutionMode;

/**
 * The shell script run configuration: runs a script file, or script text held in the configuration, with the
 * interpreter its shebang line names or the one the settings choose, with arguments, a working directory and
 * environment variables, also from .env files. Its settings are stored as {@link BashRunConfigurationOptions}.
 */
public class ShellRunConfiguration extends LocatableConfigurationBase<BashRunConfigurationOptions>
        implements EnvFilesOptions, RefactoringListenerProvider, CommonProgramRunConfigurationParameters, InputRedirectAware.InputRedirectOptions {
    public ShellRunConfiguration(Project project, ConfigurationFactory factory, String name) {
        super(project, factory, name);
    }

    @Override
    protected Class<? extends RunConfigurationOptions> getDefaultOptionsClass() {
        return BashRunConfigurationOptions.class;
    }

    @Override
    public BashRunConfigurationOptions getOptions() {
        return (BashRunConfigurationOptions) super.getOptions();
    }

    @Override
    public RunProfileState getState(Executor executor, ExecutionEnvironment environment) {
        return new ShellRunProfileState(this, environment);
    }

    @Override
    public SettingsEditor<ShellRunConfiguration> getConfigurationEditor() {
        return new BashProRunConfigEditor(getProject());
    }

    @Override
    public void checkConfiguration() throws RuntimeConfigurationException {
        createRunSettings(false, true, true);
    }

    /** The listener that keeps the script path, or the working directory, up to date when the file or folder is moved or renamed. */
    @Override
    public RefactoringElementListener getRefactoringElementListener(PsiElement element) {
        VirtualFile file = PsiUtilCore.getVirtualFile(element);
        Path path = file == null ? null : VfsPathUtil.toNioPath(file);
        if (path == null) return null;
        String moved = FileUtilRt.toSystemIndependentName(path.toString());
        if (getScriptSourceType() == ScriptSourceType.ScriptPath && moved.equals(FileUtilRt.toSystemIndependentName(nonNull(getScriptPath())))) {
            return new ScriptPathMoveListener(this);
        }
        if (file.isDirectory()) { // a folder that holds the script or is above the working directory: both keep their places in it
            String script = getScriptSourceType() == ScriptSourceType.ScriptPath ? relativeTo(path, getScriptPath()) : null;
            String directory = relativeTo(path, getWorkingDirectory());
            if (script != null || directory != null && !directory.isEmpty()) return new ScriptPathRefactoringListener(script, this, directory);
        }
        if (moved.equals(FileUtilRt.toSystemIndependentName(nonNull(getWorkingDirectory())))) return new WorkingDirectoryMoveListener(this);
        return null;
    }

    /** The path relative to the folder, where it lies inside it; else null. */
    private static String relativeTo(Path folder, String path) {
        if (path == null || path.isBlank() || !Path.of(path).startsWith(folder)) return null;
        return FileUtilRt.toSystemIndependentName(folder.relativize(Path.of(path)).toString());
    }

    public ScriptSourceType getScriptSourceType() {
        return getOptions().getSourceType();
    }

    public void setScriptSourceType(ScriptSourceType type) {
        getOptions().setSourceType(type);
    }

    public String getScriptPath() {
        return getOptions().getScriptPath();
    }

    public void setScriptPath(String path) {
        getOptions().setScriptPath(path);
    }

    public String getScriptText() {
        return getOptions().getScriptContent();
    }

    public void setScriptText(String text) {
        getOptions().setScriptContent(text);
    }

    public String getScriptParameters() {
        return getOptions().getScriptParameters();
    }

    public void setScriptParameters(String parameters) {
        getOptions().setScriptParameters(parameters);
    }

    public String getWorkingDirectory() {
        return getOptions().getWorkingDirectory();
    }

    public void setWorkingDirectory(String directory) {
        getOptions().setWorkingDirectory(directory);
    }

    public InterpreterType getInterpreterType() {
        return getOptions().getDefaultInterpreter();
    }

    public void setInterpreterType(InterpreterType type) {
        getOptions().setDefaultInterpreter(type);
    }

    public String getInterpreterPath() {
        return getOptions().getInterpreterPath();
    }

    public void setInterpreterPath(String path) {
        getOptions().setInterpreterPath(path);
    }

    public void setInterpreterLocation(String path) {
        setInterpreterPath(path);
    }

    public String getInterpreterOptions() {
        return getOptions().getInterpreterParameters();
    }

    public void setInterpreterOptions(String options) {
        getOptions().setInterpreterParameters(options);
    }

    public ExecutionMode getPathMapping() {
        return getOptions().getScriptWindowsPathMapper();
    }

    public void setPathMapping(ExecutionMode mode) {
        getOptions().setScriptWindowsPathMapper(mode);
    }

    public boolean isExecuteInTerminal() {
        return getOptions().isExecuteInTerminal();
    }

    public void setExecuteInTerminal(boolean executeInTerminal) {
        getOptions().setExecuteInTerminal(executeInTerminal);
    }

    public Map<String, String> getEnvs() {
        return getOptions().getEnv();
    }

    @Override
    public void setEnvs(Map<String, String> envs) {
        getOptions().setEnv(new LinkedHashMap<>(envs));
    }

    @Override
    public String getProgramParameters() {
        return getScriptParameters();
    }

    @Override
    public void setProgramParameters(String parameters) {
        setScriptParameters(parameters);
    }

    @Override
    public boolean isPassParentEnvs() {
        return getOptions().getPassParentEnvs();
    }

    @Override
    public void setPassParentEnvs(boolean passParentEnvs) {
        getOptions().setPassParentEnvs(passParentEnvs);
    }

    @Override
    public boolean isRedirectInput() {
        return getOptions().isRedirectInput();
    }

    @Override
    public void setRedirectInput(boolean redirectInput) {
        getOptions().setRedirectInput(redirectInput);
    }

    @Override
    public String getRedirectInputPath() {
        return getOptions().getRedirectInputPath();
    }

    @Override
    public void setRedirectInputPath(String path) {
        getOptions().setRedirectInputPath(path);
    }

    /** The script's location as the options give it, for the settings editor (local: the path on this machine). */
    public ScriptLocation createRunConfigHelper(boolean local) throws RuntimeConfigurationException {
        return createRunSettings(false, true, false).getScriptLocation();
    }

    /** The interpreter type a run takes for the choice: OS runs a script file itself, an inline script automatically. */
    public static InterpreterType detectInterpreter(Project project, ScriptSourceType source, ScriptLocation location, InterpreterType type) {
        return type == InterpreterType.OS && source != ScriptSourceType.ScriptPath ? InterpreterType.Automatic : type;
    }

    /** The run's settings for the editor's choices, with the execution mode they run in; null where they do not resolve. */
    public kotlin.Pair<ShellRunSettings, ExecutionMode> resolveShellCommand(InterpreterType type, ExecutionMode mode, ScriptSourceType source,
            ScriptLocation location, boolean forRun) {
        InterpreterType interpreter = getInterpreterType();
        ScriptSourceType sourceType = getScriptSourceType();
        try {
            setInterpreterType(type);
            setScriptSourceType(source);
            return new kotlin.Pair<>(createRunSettings(forRun, true, false), mode);
        } catch (RuntimeConfigurationException e) {
            return null;
        } finally {
            setInterpreterType(interpreter);
            setScriptSourceType(sourceType);
        }
    }

    @Override
    public List<String> getEnvFilePaths() {
        return getOptions().getEnvFiles();
    }

    @Override
    public void setEnvFilePaths(List<String> paths) {
        getOptions().setEnvFiles(new ArrayList<>(paths));
    }

    public Charset getCharset() {
        String name = getOptions().getOutputCharset();
        try {
            return name == null || name.isEmpty() || !Charset.isSupported(name) ? null : Charset.forName(name);
        } catch (java.nio.charset.IllegalCharsetNameException e) {
            return null;
        }
    }

    /** The project's folder on a remote run target; none, as runs here are local. */
    public String getProjectPathOnTarget() {
        return null;
    }

    /** Whether the run goes to a run target other than this machine; none can be chosen here. */
    public boolean needPrepareTarget() {
        return false;
    }

    /**
     * Resolves the options to what the run needs. The interpreter is, by its type: the program the script's shebang
     * line names (with the line's words before the configured interpreter options), else the interpreter of the
     * shell the file's name gives (sh, bash or zsh; bash for any other) (Automatic); none, so that the system runs the file (OS, for a script file); sh, bash or zsh from the
     * PATH; or the configured interpreter path. Where files are checked, a missing script, interpreter, working
     * directory or input file is an error; the working directory defaults to the script's folder.
     */
    public ShellRunSettings createRunSettings(boolean forRun, boolean forEditor, boolean checkFiles) throws RuntimeConfigurationException {
        BashRunConfigurationOptions options = getOptions();
        ScriptSourceType source = options.getSourceType();
        Path script = null;
        String text = null;
        if (source == ScriptSourceType.ScriptPath) {
            String path = options.getScriptPath();
            if (path == null || path.isBlank()) throw new RuntimeConfigurationError("The script path is not set");
            script = Path.of(path).toAbsolutePath();
            if (checkFiles && !Files.isRegularFile(script)) throw new RuntimeConfigurationError("The script does not exist: " + path);
        } else {
            text = options.getScriptContent();
            if (text == null || text.isBlank()) throw new RuntimeConfigurationError("The script text is empty");
        }

        List<String> interpreterArguments = new ArrayList<>();
        Path interpreter = null;
        InterpreterType type = options.getDefaultInterpreter();
        if (type == InterpreterType.OS && script == null) type = InterpreterType.Automatic;
        switch (type) {
            case CustomInterpreter -> {
                String path = options.getInterpreterPath();
                if (path == null || path.isBlank()) throw new RuntimeConfigurationError("The interpreter path is not set");
                interpreter = Path.of(path);
            }
            case POSIX -> interpreter = findOnPath("sh");
            case Bash -> interpreter = findOnPath("bash");
            case Zsh -> interpreter = findOnPath("zsh");
            case Automatic -> {
                LanguageRegistry shebang = script == null ? null : readShebang(script);
                if (shebang != null) {
                    interpreter = Path.of(shebang.interpreterPath());
                    interpreterArguments.addAll(shebang.arguments());
                } else {
                    ShellType shell = script == null ? null : ShellType.forDialect(FilterMode.DEFAULT.forFileName(script.getFileName().toString()));
                    InterpreterType byName = shell == null ? null : ShellTypeMapper.INSTANCE.toInterpreterType(shell);
                    interpreter = findOnPath(byName == InterpreterType.Zsh ? "zsh" : byName == InterpreterType.POSIX ? "sh" : "bash");
                }
            }
            case OS -> {
            }
        }
        if (checkFiles && interpreter != null && !Files.isExecutable(interpreter)) {
            throw new RuntimeConfigurationError("The interpreter cannot be run: " + interpreter);
        }
        interpreterArguments.addAll(ParametersListUtil.parse(nonNull(options.getInterpreterParameters()), false, true));

        String directory = options.getWorkingDirectory();
        Path workingDirectory = directory != null && !directory.isBlank() ? Path.of(directory)
                : script != null ? script.getParent() : null;
        if (checkFiles && workingDirectory != null && !Files.isDirectory(workingDirectory)) {
            throw new RuntimeConfigurationError("The working directory does not exist: " + workingDirectory);
        }
        Path inputFile = null;
        if (options.isRedirectInput()) {
            String input = options.getRedirectInputPath();
            if (input == null || input.isBlank()) throw new RuntimeConfigurationError("The input file is not set");
            inputFile = Path.of(input);
            if (checkFiles && !Files.isRegularFile(inputFile)) throw new RuntimeConfigurationError("The input file does not exist: " + input);
        }
        return new ShellRunSettings(source, new ScriptLocation(script, null), text, type, interpreter, interpreterArguments,
                ParametersListUtil.parse(nonNull(options.getScriptParameters()), false, true), workingDirectory, inputFile, getCharset(),
                options.getScriptWindowsPathMapper(), options.getEnv());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static LanguageRegistry readShebang(Path script) {
        try (var lines = Files.lines(script)) {
            return lines.findFirst().map(ShebangParser.INSTANCE::parse).orElse(null);
        } catch (IOException | java.io.UncheckedIOException e) {
            return null;
        }
    }

    /** The program of that name in a folder of the PATH, else the bare name. */
    private static Path findOnPath(String name) {
        String path = System.getenv("PATH");
        for (String folder : (path == null ? "" : path).split(File.pathSeparator)) {
            Path candidate = Path.of(folder, name);
            if (!folder.isEmpty() && Files.isExecutable(candidate)) return candidate;
        }
        return Path.of(name);
    }
}
