package example;

import com.intellij.execution.DefaultRunExecutor;
import com.intellij.execution.Executor;
import com.intellij.execution.PsiLocation;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.openapi.fileTypes.PlainTextParserDefinition;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;
import com.intellij.psi.impl.source.tree.PlainTextASTFactory;
import com.intellij.psi.SingleRootFileViewProvider;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.drabeno.shell.runConfig.InterpreterType;
import pro.drabeno.shell.runConfig.ScriptSourceType;
import pro.drabeno.shell.runConfig.ShellRunConfiguration;
import pro.drabeno.shell.runConfig.ShellRunConfigurationType;

/**
 * The run job: {@code run FILE [--interpreter PATH] [--env-file F] [-- ARGS...]} makes the run configuration of the
 * file as the registered producers do (of a file not there, one of its path), {@code run --inline TEXT} one that runs the text; either is then run as the
 * host runs it (checked, run by the registered program runner: its profile state executed, its process started),
 * printing the process's output, which ends with its exit code, or the error that stopped it. The job's own exit code is the process's.
 */
public final class RunJob {
    private RunJob() {
    }

    public static int run(Launcher host, String[] args, PrintStream out) throws Exception {
        ShellRunConfiguration configuration = configure(host, args, out);
        return configuration == null ? 1 : execute(configuration, host.project.getProject(), out);
    }

    /** The configuration the run job runs, made and set from its arguments, its name printed; null where no producer makes one. */
    static ShellRunConfiguration configure(Launcher host, String[] args, PrintStream out) throws Exception {
        Project project = host.project.getProject();
        ShellRunConfiguration configuration;
        int next;
        if (args[0].equals("--inline")) {
            configuration = (ShellRunConfiguration) ShellRunConfigurationType.factory().createTemplateConfiguration(project);
            configuration.setName("inline");
            configuration.setScriptSourceType(ScriptSourceType.ScriptSnippet);
            configuration.setScriptText(args[1]);
            next = 2;
        } else if (!new File(args[0]).exists()) { // no file to make it from: a configuration of the script's path, which its check finds missing
            configuration = (ShellRunConfiguration) ShellRunConfigurationType.factory().createTemplateConfiguration(project);
            configuration.setName(new File(args[0]).getName());
            configuration.setScriptPath(new File(args[0]).getAbsolutePath());
            next = 1;
        } else {
            configuration = produce(host, host.file(args[0]));
            if (configuration == null) {
                out.println("no run configuration for " + args[0]);
                return null;
            }
            next = 1;
        }
        List<String> envFiles = new ArrayList<>(configuration.getEnvFilePaths());
        for (int i = next; i < args.length; i++) {
            switch (args[i]) {
                case "--interpreter" -> {
                    configuration.setInterpreterType(InterpreterType.CustomInterpreter);
                    configuration.setInterpreterPath(args[++i]);
                }
                case "--env-file" -> envFiles.add(args[++i]);
                case "--" -> {
                    configuration.setScriptParameters(String.join(" ", Arrays.stream(args, i + 1, args.length) // each quoted, as ParametersListUtil.parse reads it
                            .map(arg -> '"' + arg.replace("\"", "\\\"") + '"').toList()));
                    i = args.length;
                }
                default -> throw new IllegalArgumentException("unknown option: " + args[i]);
            }
        }
        configuration.setEnvFilePaths(envFiles);
        out.println("configuration: " + configuration.getName());
        return configuration;
    }

    /** The PSI file of a file on disk, in the language of the file type the host detects for it; a text file of no known type is plain text. */
    static PsiFile psiFile(Launcher host, VirtualFile file) throws Exception {
        FileType type = host.fileType(file);
        if (!(type instanceof LanguageFileType)) type = PlainTextFileType.INSTANCE;
        if (type == PlainTextFileType.INSTANCE && LanguageParserDefinitions.INSTANCE.forLanguage(PlainTextLanguage.INSTANCE) == null) {
            host.application.registerParserDefinition(new PlainTextParserDefinition());
            host.application.addExplicitExtension(LanguageASTFactory.INSTANCE, PlainTextLanguage.INSTANCE, new PlainTextASTFactory());
            host.application.registerFileType(PlainTextFileType.INSTANCE, "txt");
        }
        if (file.getExtension() == null || FileTypeRegistry.getInstance().getFileTypeByFile(file) instanceof UnknownFileType) { // the host reads such a file's text as text
            host.application.registerFileType(PlainTextFileType.INSTANCE, file.getExtension() == null ? "" : file.getExtension());
        }
        ExtensionPointName<Object> decompilers = ExtensionPointName.create("com.intellij.filetype.decompiler");
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(decompilers)) { // read by a text file's loading
            CoreApplicationEnvironment.registerApplicationExtensionPoint(decompilers, Object.class);
        }
        PsiManager manager = PsiManager.getInstance(host.project.getProject());
        Language language = ((LanguageFileType) type).getLanguage();
        FileViewProvider provider = new SingleRootFileViewProvider(manager, file, true, type) {
            @Override
            protected PsiFile createFile(Project project, VirtualFile virtualFile, FileType fileType) { // by the detected type, not the name's
                return language == PlainTextLanguage.INSTANCE ? new PsiPlainTextFileImpl(this) : createFile(language);
            }
        };
        ((PsiManagerEx) manager).getFileManager().setViewProvider(file, provider); // the project's PSI of the file, as others find it
        return provider.getPsi(language);
    }

    /** The run configuration that the registered producers make from the file; where several do, one replaces another as its producer says. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ShellRunConfiguration produce(Launcher host, VirtualFile file) throws Exception {
        return produce(psiFile(host, file)) instanceof ShellRunConfiguration configuration ? configuration : null;
    }

    /** The configuration that the registered producers make from the element, as for Run there; null where none does. */
    static RunConfiguration produce(PsiElement element) {
        RunnerAndConfigurationSettings made = new ConfigurationContext(new PsiLocation<>(element), DataContext.EMPTY_CONTEXT).getConfiguration();
        return made == null ? null : made.getConfiguration();
    }

    /** Checks the configuration, runs it with the registered program runner that can, and prints its process's output until it ends. */
    static int execute(ShellRunConfiguration configuration, Project project, PrintStream out) {
        Executor executor = DefaultRunExecutor.getRunExecutorInstance();
        ProgramRunner<?> runner = ProgramRunner.getRunner(executor.getId(), configuration);
        if (runner == null) {
            out.println("no runner for " + configuration.getName());
            return 1;
        }
        try {
            configuration.checkConfiguration();
            ExecutionEnvironment environment = new ExecutionEnvironment(executor, runner, configuration, project);
            RunContentDescriptor[] started = new RunContentDescriptor[1];
            environment.setCallback(descriptor -> started[0] = descriptor);
            runner.execute(environment);
            ProcessHandler handler = started[0].getProcessHandler();
            handler.addProcessListener(new ProcessListener() {
                @Override
                public void onTextAvailable(ProcessEvent event, Key outputType) {
                    out.print(event.getText());
                }
            });
            handler.startNotify();
            handler.waitFor();
            return handler.getExitCode();
        } catch (Exception e) { // the configuration's errors, also those its state throws undeclared
            out.println("error: " + e.getMessage());
            return 1;
        }
    }
}
