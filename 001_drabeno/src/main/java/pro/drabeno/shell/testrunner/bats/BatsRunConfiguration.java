package pro.drabeno.shell.testrunner.bats;

import com.intellij.execution.EnvFilesOptions;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.ShellQuoting;

/**
 * The Bats test run configuration: runs a .bats file, or the .bats files of a folder, with bats, and shows the
 * results as test events. Its settings are stored as {@link BatsRunConfigurationOptions}.
 */
public class BatsRunConfiguration extends LocatableConfigurationBase<BatsRunConfigurationOptions> implements EnvFilesOptions, RefactoringListenerProvider {
    private List<String> failedTests = new ArrayList<>();

    public BatsRunConfiguration(Project project, ConfigurationFactory factory, String name) {
        super(project, factory, name);
    }

    @Override
    protected Class<? extends RunConfigurationOptions> getDefaultOptionsClass() {
        return BatsRunConfigurationOptions.class;
    }

    @Override
    public BatsRunConfigurationOptions getOptions() {
        return (BatsRunConfigurationOptions) super.getOptions();
    }

    @Override
    public RunProfileState getState(Executor executor, ExecutionEnvironment environment) {
        return new BatsRunProfileState(environment, this);
    }

    @Override
    public SettingsEditor<BatsRunConfiguration> getConfigurationEditor() {
        return new BatsRunConfigurationEditor();
    }

    @Override
    public void checkConfiguration() throws RuntimeConfigurationException {
        String path = getOptions().getTestDataPath();
        if (path == null || path.isBlank() || !new File(path).exists()) {
            throw new RuntimeConfigurationError("Bats test file or folder not found: " + path);
        }
    }

    /** The listener that keeps the tests' path up to date when their file or folder is moved or renamed. */
    @Override
    public RefactoringElementListener getRefactoringElementListener(PsiElement element) {
        VirtualFile file = PsiUtilCore.getVirtualFile(element);
        String path = getOptions().getTestDataPath();
        boolean tests = file != null && path != null && FileUtilRt.toSystemIndependentName(path).equals(file.getPath());
        return tests ? new BatsRefactoringListener(this) : null;
    }

    @Override
    public List<String> getEnvFilePaths() {
        return getOptions().getEnvFiles();
    }

    @Override
    public void setEnvFilePaths(List<String> paths) {
        getOptions().setEnvFiles(new ArrayList<>(paths));
    }

    /** The working directory: the configured one, else the folder of the tests. */
    public String getWorkingDirectory() {
        String directory = getOptions().getWorkingDirectory();
        if (directory != null && !directory.isBlank()) return directory;
        File tests = new File(getOptions().getTestDataPath());
        return tests.isDirectory() ? tests.getPath() : tests.getAbsoluteFile().getParent();
    }

    /** The regular expression that the names of the tests to run match, or null for all. */
    public String getTestNameFilter() {
        if (!failedTests.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (String test : failedTests) {
                names.append(names.length() == 0 ? "^(" : "|").append(ShellQuoting.escapeRegex(test));
            }
            return names.append(")$").toString();
        }
        String pattern = getOptions().getTestNamesPattern();
        return pattern == null || pattern.isEmpty() ? null : pattern;
    }

    /** The names of the tests a rerun of the failed ones runs. */
    public void setFailedTests(List<String> failedTests) {
        this.failedTests = new ArrayList<>(failedTests);
    }

    /** Whether the tests are one file, a folder or a folder with its sub-folders. */
    public String getRunMode() {
        if (!new File(getOptions().getTestDataPath()).isDirectory()) return "file";
        return getOptions().getRecursiveTests() ? "recursive" : "directory";
    }

    /** How much bats prints beyond the results. */
    public String getOutputMode() {
        BatsRunConfigurationOptions options = getOptions();
        if (options.getTraceCommands()) return "trace";
        return options.getVerboseRun() ? "verbose" : "default";
    }

    /** The number of tests bats runs at once. */
    public int getParallelMode() {
        return getOptions().getParallelTests();
    }
}
