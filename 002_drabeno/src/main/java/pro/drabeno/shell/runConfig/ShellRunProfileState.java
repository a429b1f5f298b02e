/*
 * Runs a shell script or command for a run configuration, either as a local process or through a
 * prepared remote target environment. The platform's target preparation calls
 * prepareTargetEnvironmentRequest, which builds run settings into runParams and then, on the event
 * dispatch thread, turns them into a command builder stored in targetCommand.
 * handleCreatedTargetEnvironment then hands the created environment to the shared uploader.
 * execute goes through prepareTarget, which reuses that builder or starts preparation itself, then
 * picks a local or remote process handler, wraps it in a console and reports the run. Log text,
 * parameter group names and message keys come from decryptString's lazily filled string table.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.EnvFilesOptions;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.target.ContributedConfigurationsList;
import com.intellij.execution.target.LanguageRuntimeType;
import com.intellij.execution.target.RunTargetsEnabled;
import com.intellij.execution.target.TargetEnvironment;
import com.intellij.execution.target.TargetEnvironmentAwareRunProfileState;
import com.intellij.execution.target.TargetEnvironmentConfiguration;
import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.TargetProgressIndicator;
import com.intellij.execution.target.TargetedCommandLine;
import com.intellij.execution.target.TargetedCommandLineBuilder;
import com.intellij.execution.target.local.LocalTargetEnvironmentRequest;
import com.intellij.execution.target.value.TargetValue;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtilRt;

import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import pro.drabeno.BashStrings;
import pro.drabeno.BrowserLinkException;
import pro.drabeno.DebugEventReporter;
import pro.drabeno.LiteralTextCodec;
import pro.drabeno.MessageBundle;
import pro.drabeno.PluginHost;
import pro.drabeno.shell.LogHolder;
import pro.drabeno.shell.ExecutionMode;
import pro.drabeno.shell.ShellConsoleAction;

/**
 * One instance serves one configuration and one environment. runParams, targetRequest and
 * targetCommand start out null and are filled during target preparation, so execute depends on
 * preparation having run, either earlier or through prepareTarget.
 */
public final class ShellRunProfileState implements TargetEnvironmentAwareRunProfileState {

  private final ShellRunConfiguration configuration;
  private final ExecutionEnvironment environment;
  /**
   * Set in prepareTargetEnvironmentRequest before the command is built. createTargetOnEdt passes
   * it as the params argument and createTargetCommand also reads the interpreter type from it.
   * execute reads it after prepareTarget, so preparation must have stored it by then.
   */
  private ShellRunSettings runParams;
  /**
   * Holds the request given to prepareTargetEnvironmentRequest. execute treats a null or local
   * request as a local run and any other request as a remote one.
   */
  private TargetEnvironmentRequest targetRequest;
  /**
   * Caches the builder made by createTargetCommand. prepareTarget returns it when it is set, so a
   * second execute on the same state neither rebuilds the command nor prepares the target again.
   */
  private EnvAwareCommandBuilder targetCommand;

  /**
   * Upload requests made in createTargetCommand for the working directory and script go to this
   * instance, and handleCreatedTargetEnvironment later completes it with the created environment.
   */
  private final TargetUploader targetHandler;

  /**
   * Filled once by the static initializer with 22 slots. decryptString indexes it by the XORed
   * key, and a null slot selects that method's fallback string.
   */
  private static final String[] encryptedStrings;
  /**
   * Same size as encryptedStrings. It caches each decoded string on first use so that each slot is
   * decoded at most once.
   */
  private static final String[] decryptedStrings;

  public ShellRunProfileState(ShellRunConfiguration shellRunConfiguration,
      ExecutionEnvironment executionEnvironment) {
    // The constructor only stores the inputs and a fresh uploader. Settings and the command are
    // built later, during target preparation.
    configuration = shellRunConfiguration;
    environment = executionEnvironment;
    targetHandler = new TargetUploader();
  }

  public final ShellRunConfiguration getConfiguration() {
    return configuration;
  }

  public final ExecutionEnvironment getEnvironment() {
    return environment;
  }

  @Override
  public ExecutionResult execute(Executor executor,
      ProgramRunner<?> programRunner) throws ExecutionException {
    // prepareTarget must come first: besides returning the builder, it may trigger preparation,
    // and that preparation is what fills runParams, which is read on the next line.
    EnvAwareCommandBuilder targetCommand = prepareTarget();
    ShellRunSettings params = runParams;
    ProcessHandler processHandler;
    // No recorded request, or a local one, yields an ordinary local process with extension
    // patching. Any other request is run through the prepared target environment.
    if (targetRequest == null || targetRequest instanceof LocalTargetEnvironmentRequest) {
      processHandler = createLocalProcessHandler(params, targetCommand, programRunner);
    } else {
      processHandler =
          createRemoteProcessHandler(environment, targetCommand.getCommandLineBuilder());
    }
    // The console kind follows the same input-file test used in createLocalProcessHandler.
    ConsoleView consoleView = createConsole(params);
    consoleView.attachToProcess(processHandler);
    // Attaching the platform's termination listener makes the console show the exit code when the
    // process ends.
    ProcessTerminatedListener.attach(processHandler, configuration.getProject());
    // Extensions get the runner settings only when an environment exists; otherwise they receive
    // null.
    BashProRunConfigurationExtensionsManager.Companion.getInstance()
        .attachExtensionsToProcess(configuration, processHandler,
            environment != null ? environment.getRunnerSettings() : null);
    // The reported extension falls back to an empty string when there is no script location. For a
    // script at /tmp/run.sh it is "sh", and for a path without an extension FileUtilRt gives an
    // empty string.
    ScriptLocation scriptLocation = params.getScriptLocation();
    String scriptPath = scriptLocation != null ? scriptLocation.toString() : null;
    String extension = scriptPath != null ? FileUtilRt.getExtension(scriptPath) : null;
    if (extension == null) {
      extension = "";
    }
    Charset charset = configuration.getCharset();
    // The reported data are the extension, a fixed label from decryptString, the factory id, the
    // interpreter type, the charset name (or null) and whether the configuration needs target
    // preparation.
    DebugEventReporter.INSTANCE.reportRun(extension, decryptString(
        10131, -4718), this.configuration.getFactory().getId(),
        configuration.getInterpreterType(),
        charset != null ? charset.name() : null, configuration.needPrepareTarget());
    // The result pairs the console that is already attached with the handler, so output shows up
    // once the runner starts the process.
    return new DefaultExecutionResult((ExecutionConsole) consoleView, processHandler);
  }

  @Override
  public void prepareTargetEnvironmentRequest(TargetEnvironmentRequest targetEnvironmentRequest,
      TargetProgressIndicator targetProgressIndicator) throws ExecutionException {
    // The progress indicator gets a system line from the message bundle before any work starts.
    targetProgressIndicator.addSystemLine(
        MessageBundle.messageDefault(decryptString(10142, -30746)));
    // The request is stored before anything can fail, so execute can later choose local or remote
    // even if settings creation throws.
    targetRequest = targetEnvironmentRequest;
    ShellRunSettings settings;
    try {
      // A run counts as local for a local request or a request without a target configuration.
      // This is the same test createTargetCommand uses to choose its local branch, so both stay in
      // step.
      boolean local = targetRequest instanceof LocalTargetEnvironmentRequest ? true
          : targetRequest.getConfiguration() == null;
      settings = configuration.createRunSettings(true, false, local);
    } catch (RuntimeConfigurationException e) {
      throw rethrow(e);
    } catch (Exception e2) {
      throw new ExecutionException(MessageBundle.message(
          decryptString(10125, -3841),
          new Object[]{e2.getLocalizedMessage()}
      ));
    }
    // This must be assigned before invokeAndWait, because createTargetOnEdt reads state.runParams
    // and would otherwise build from null.
    runParams = settings;
    // The project path on the target is copied to the request only when the configuration defines
    // one; otherwise the request keeps its own value.
    if (configuration.getProjectPathOnTarget() != null) {
      targetEnvironmentRequest.setProjectPathOnTarget(configuration.getProjectPathOnTarget());
    }
    // The Runnable given to invokeAndWait can neither return a value nor throw a checked
    // exception, so the builder and any ExecutionException come back through these two holders.
    Ref resultRef = new Ref();
    Ref errorRef = new Ref();
    // invokeAndWait blocks this thread until createTargetCommand has finished on the event
    // dispatch thread, so both holders are settled when the next line reads them.
    ApplicationManager.getApplication().invokeAndWait(
        () -> createTargetOnEdt(resultRef, this, targetEnvironmentRequest, errorRef),
        ModalityState.defaultModalityState()
    );
    // An error captured on the event dispatch thread is rethrown here on the caller's thread, and
    // targetCommand then stays unchanged.
    if (errorRef.get() != null) {
      throw rethrow((Throwable) errorRef.get());
    }
    // Stored for prepareTarget and execute to use.
    targetCommand = (EnvAwareCommandBuilder) resultRef.get();
  }

  @Override
  public void handleCreatedTargetEnvironment(TargetEnvironment targetEnvironment,
      TargetProgressIndicator targetProgressIndicator) {
    // The created environment and progress indicator go to the same uploader that received upload
    // requests in createTargetCommand.
    targetHandler.complete(targetEnvironment, targetProgressIndicator);
  }

  private final ConsoleView createConsole(ShellRunSettings params) {
    // Without an input file the run gets a terminal console. With one, it gets the platform's
    // plain text console.
    if (params.getInputFile() == null) {
      return (ConsoleView) new ShellTerminalConsole(configuration.getProject());
    }
    ConsoleView console = TextConsoleBuilderFactory.getInstance()
        .createBuilder(configuration.getProject()).getConsole();
    // The extra console action is added only when it is enabled and the builder produced a
    // ConsoleViewImpl, the only type that accepts custom actions here.
    if (console instanceof ConsoleViewImpl && ShellConsoleAction.Companion.isEnabled()) {
      ((ConsoleViewImpl) console)
          .addCustomConsoleAction((AnAction) new ShellConsoleAction());
    }
    return console;
  }

  private final ProcessHandler createLocalProcessHandler(ShellRunSettings params,
      EnvAwareCommandBuilder targetCommand, ProgramRunner<?> programRunner) throws ExecutionException {
    // Extensions patch the finished GeneralCommandLine before any handler is created, so their
    // changes reach the started process.
    GeneralCommandLine commandLine = createCommandLine(targetCommand);
    BashProRunConfigurationExtensionsManager.Companion.getInstance()
        .patchCommandLine(configuration,
            environment != null ? environment.getRunnerSettings() : null,
            commandLine, programRunner.getRunnerId());
    // Two different KillableBashProcessHandler classes are used: the one from this package when an
    // input file is set, and the pro.drabeno one otherwise.
    if (params.getInputFile() != null) {
      return (ProcessHandler) new KillableBashProcessHandler(commandLine);
    } else {
      return (ProcessHandler) new pro.drabeno.KillableBashProcessHandler(commandLine);
    }
  }

  private final ProcessHandler createRemoteProcessHandler(
      ExecutionEnvironment executionEnvironment,
      TargetedCommandLineBuilder targetedCommandLineBuilder) throws ExecutionException {
    // PTY options are set on the builder before build, with the same 120 the local path passes in
    // createCommandLine.
    PtyOptionsConfigurer.configurePty(targetedCommandLineBuilder, 120);
    // This fetches the environment already prepared for this state, with no progress reporting.
    TargetEnvironment prepareTargetEnvironment = executionEnvironment.getPreparedTargetEnvironment(
        (RunProfileState) this, TargetProgressIndicator.EMPTY);
    // The command is built once and then used for the process, its display text and its charset,
    // so all three match.
    TargetedCommandLine build = targetedCommandLineBuilder.build();
    // Files the builder registered for deletion on termination are handed to the handler together
    // with the remote process.
    return new ShellProcessHandler(
        prepareTargetEnvironment.createProcess(build,
            (ProgressIndicator) new EmptyProgressIndicator()),
        build.getCommandPresentation(prepareTargetEnvironment), build.getCharset(),
        targetedCommandLineBuilder.getFilesToDeleteOnTermination());
  }

  private final GeneralCommandLine createCommandLine(EnvAwareCommandBuilder shellTargetCommand)
      throws ExecutionException {
    // PTY options are applied before the builder is built below, so they are part of the command
    // that is converted.
    PtyOptionsConfigurer.configurePty(shellTargetCommand.getCommandLineBuilder(), 120);
    // A non-local request cannot make a local command line, so a fresh local request takes its
    // place in that case.
    TargetEnvironmentRequest request = shellTargetCommand.getCommandLineBuilder().getRequest();
    LocalTargetEnvironmentRequest localTargetEnvironmentRequest;
    if (request instanceof LocalTargetEnvironmentRequest) {
      localTargetEnvironmentRequest = (LocalTargetEnvironmentRequest) request;
    } else {
      localTargetEnvironmentRequest = new LocalTargetEnvironmentRequest();
    }
    // The request's prepared environment converts the built command into a GeneralCommandLine
    // carrying the executable, working directory, environment and charset.
    GeneralCommandLine createGeneralCommandLine = localTargetEnvironmentRequest.prepareEnvironment(
        TargetProgressIndicator.EMPTY).createGeneralCommandLine(shellTargetCommand.getCommandLineBuilder().build());
    // The converted parameters are dropped and then rebuilt as named groups from the collected
    // parameters, so the final list holds exactly those groups in their order.
    createGeneralCommandLine.getParametersList().clearAll();
    List<Pair<String, List<String>>> parameterGroups;
    try {
      // Collecting parameters may wait on values that are still pending; a timeout or a failed
      // computation is wrapped as an ExecutionException.
      parameterGroups = shellTargetCommand.getCollectedParameters();
    } catch (java.util.concurrent.TimeoutException | java.util.concurrent.ExecutionException e) {
      throw new ExecutionException(e);
    }
    // Each pair is a group name and its parameters. For example, ("g", ["-x"]) adds group g
    // holding -x.
    for (Pair pair : parameterGroups) {
      String component1 = (String) pair.component1();
      List<String> component2 = (List) pair.component2();
      createGeneralCommandLine.getParametersList().addParamsGroup(component1)
          .addParameters((component2));
    }
    return createGeneralCommandLine;
  }

  private final EnvAwareCommandBuilder createTargetCommand(ShellRunSettings params,
      ShellRunConfigParams shellRunConfigParams, TargetEnvironmentRequest targetEnvironmentRequest)
      throws ExecutionException {
    // One timestamp serves both the trace message and the expiry comparison below.
    long currentTimeMillis = System.currentTimeMillis();
    // The trace message is built only when trace logging is on, which spares the decryptString
    // calls otherwise.
    if (LogHolder.getLogger().isTraceEnabled()) {
      LogHolder.getLogger()
          .trace(decryptString(
              10137,
              25949) +
              currentTimeMillis +
              decryptString(
                  10135,
                  -32040));
    }
    // outside of unit tests this build stops running after a fixed point in time
    boolean notExpired;
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      notExpired = true;
    } else {
      // With debug logging on, a message is logged when the host's major version or build date
      // differs from the pair compared here. The message is only logged and does not change
      // notExpired.
      if (LogHolder.getLogger().isDebugEnabled()) {
        boolean expectedBuild = false;
        Integer majorVersion = PluginHost.INSTANCE.getMajorVersion();
        if (majorVersion != null && majorVersion.intValue() == 400) {
          Integer buildDate = PluginHost.INSTANCE.getBuildDate();
          expectedBuild = buildDate != null && buildDate.intValue() == 20240321;
        }
        if (!expectedBuild) {
          LogHolder.getLogger().debug(decryptString(
              10123,
              25651) + PluginHost.INSTANCE.getMajorVersion() + decryptString(
              10128,
              -17919) + PluginHost.INSTANCE.getBuildDate() + decryptString(
              10134,
              24213));
        }
      }
      // The build counts as expired once the current epoch-millisecond time reaches this constant.
      notExpired = currentTimeMillis < 1718496000000L;
    }
    // After reporting the expiry, the run stops with a BrowserLinkException whose text joins fixed
    // pieces and two bundle messages; nothing below runs.
    if (!notExpired) {
      DebugEventReporter.INSTANCE.reportExpired();
      String firstMessage = MessageBundle.messageDefault(decryptString(
          10120, 25607));
      String secondMessage = MessageBundle.messageDefault(decryptString(10136,
              -10730));
      throw new BrowserLinkException(decryptString(
          10129, 24444) + firstMessage +
          decryptString(10139, 26791) +
          secondMessage +
          decryptString(10140, -1248), null);
    }
    // The builder is bound to the request it targets, which createCommandLine later reads back
    // from it.
    EnvAwareCommandBuilder shellTargetCommand = new EnvAwareCommandBuilder(targetEnvironmentRequest);
    String nonEmptyOrNull;
    List<String> arguments;
    // These defaults mean no script value, no WSL encoding and no working directory until a branch
    // below sets them.
    TargetValue<String> inputFileValue = null;
    boolean z = false;
    TargetValue<String> targetValue = null;
    // The remote branch is taken only for a non-local request that has a target configuration,
    // mirroring the local flag in prepareTargetEnvironmentRequest.
    if (!(targetEnvironmentRequest instanceof LocalTargetEnvironmentRequest)
        && targetEnvironmentRequest.getConfiguration() != null) {
      BashProRuntimeConfiguration bashRuntimeConfiguration = null;
      TargetEnvironmentConfiguration targetConfiguration = targetEnvironmentRequest.getConfiguration();
      ContributedConfigurationsList configurationsList =
          targetConfiguration != null ? targetConfiguration.getRuntimes() : null;
      if (configurationsList != null) {
        // The first BashProRuntimeConfiguration among the resolved runtimes is used. With none
        // present, or no runtime list at all, bashRuntimeConfiguration stays null and the defaults
        // below apply.
        Iterable iterable =
            (Iterable) configurationsList.resolvedConfigs();
        Collection arrayList = new ArrayList();
        for (Object obj : iterable) {
          if (obj instanceof BashProRuntimeConfiguration) {
            arrayList.add(obj);
          }
        }
        bashRuntimeConfiguration =
            (BashProRuntimeConfiguration) CollectionsKt.firstOrNull((List) arrayList);
      }
      // The interpreter type is read from the field; createTargetOnEdt passes that same field as
      // params.
      InterpreterType interpreterType = runParams != null ? runParams.getInterpreterType() : null;
      // Zsh runs take the runtime's zsh path and every other type takes its bash path. If that
      // path is missing or nonEmptyOrNull yields null, a fixed default from decryptString is used.
      if (interpreterType == InterpreterType.Zsh) {
        String zshPath = bashRuntimeConfiguration != null ? bashRuntimeConfiguration.getZshPath() : null;
        nonEmptyOrNull = zshPath != null ? BashStrings.nonEmptyOrNull(zshPath) : null;
        if (nonEmptyOrNull == null) {
          nonEmptyOrNull = decryptString(
              10122, -8748);
        }
      } else {
        String bashPath = bashRuntimeConfiguration != null ? bashRuntimeConfiguration.getBashPath() : null;
        nonEmptyOrNull = bashPath != null ? BashStrings.nonEmptyOrNull(bashPath) : null;
        if (nonEmptyOrNull == null) {
          nonEmptyOrNull = decryptString(
              10124, 11519);
        }
      }
      // Remote runs pass no interpreter arguments; only the local branch forwards them.
      arguments = CollectionsKt.emptyList();
      // The working directory is uploaded through the runtime type's volume descriptor, and the
      // resulting target value becomes the working directory.
      if (params.getWorkingDirectory() != null) {
        LanguageRuntimeType.VolumeDescriptor descriptor =
            BashLanguageRuntimeType.Companion.getVolumeDescriptor(targetEnvironmentRequest);
        targetValue = targetHandler.uploadDirectory(targetEnvironmentRequest, descriptor,
            params.getWorkingDirectory());
      }
      // A script with a path is uploaded relative to the uploaded working directory. A location
      // without a path is passed as its plain string.
      if (params.getScriptLocation() != null) {
        if (params.getScriptLocation().getHasPath()) {
          inputFileValue = ScriptUploader.uploadScript(params.getWorkingDirectory(),
              params.getScriptLocation().getPathOrNull(), targetEnvironmentRequest, targetValue,
              targetHandler, BashLanguageRuntimeType.Companion.getScriptVolumeType());
        } else {
          inputFileValue = TargetValue.fixed(params.getScriptLocation().toString());
        }
      }
      // the input file is not passed on to remote targets
      if (params.getInputFile() != null) {
      }
    } else {
      // With an interpreter path, the path mapper is created for that interpreter and its
      // arguments; without one it is created for the project.
      Path interpreterPath = params.getInterpreterPath();
      String localPath = interpreterPath != null ? interpreterPath.toString() : null;
      ShellRunConfigParams pathMapper;
      if (localPath == null) {
        pathMapper = params.getEnvironmentProvider().createForProject(configuration.getProject());
      } else {
        pathMapper = params.getEnvironmentProvider().createForInterpreter(configuration.getProject(),
            localPath, params.getInterpreterArguments());
      }
      // The interpreter path is normalized by shellRunConfigParams (CONSTANTS from
      // createTargetOnEdt), while the script path below goes through pathMapper. No interpreter
      // path leaves this null, and applyRunParams then treats the run accordingly.
      nonEmptyOrNull = localPath != null ? shellRunConfigParams.normalizeParameter(localPath) : null;
      arguments = params.getInterpreterArguments();
      // A script with a path is normalized by the mapper. A location without a path is used only
      // when its string is non-empty, so an empty one leaves inputFileValue null.
      if (params.getScriptLocation() != null) {
        String scriptPath = params.getScriptLocation().toString();
        if (params.getScriptLocation().getHasPath()) {
          inputFileValue =
              TargetValue.fixed(pathMapper.normalizeParameter(scriptPath));
        } else if (scriptPath.length() > 0) {
          inputFileValue = TargetValue.fixed(
              scriptPath);
        }
      }
      // WSL encoding is turned on only when WSL is available and the mapper's shell settings are
      // WindowsWSL. Either condition failing keeps z false.
      if (!ExecutionMode.Companion.isWslAvailable()
          || pathMapper.getShellSettings() != ExecutionMode.WindowsWSL) {
        z = false;
      } else {
        z = true;
      }
      if (params.getWorkingDirectory() != null) {
        targetValue = TargetValue.fixed(params.getWorkingDirectory().toString());
      }
      // For local runs the input file is set on the builder as an absolute path, so a relative
      // path resolves against the IDE's working directory, not the run's.
      if (params.getInputFile() != null) {
        shellTargetCommand.getCommandLineBuilder().setInputFile(
            TargetValue.fixed(params.getInputFile().toAbsolutePath().toString()));
      }
    }

    // The executable and parameter groups are laid out before the working directory, charset and
    // environment are added.
    applyRunParams(params, shellTargetCommand, nonEmptyOrNull, inputFileValue, z, arguments);
    // The working directory is set only when one was derived: uploaded for remote runs, fixed for
    // local ones.
    if (targetValue != null) {
      shellTargetCommand.getCommandLineBuilder().setWorkingDirectory(targetValue);
    }
    // The builder's charset is overridden only when the settings give one.
    if (params.getCharset() != null) {
      shellTargetCommand.getCommandLineBuilder()
          .setCharset(params.getCharset());
    }
    // Variables come from the settings, with the configuration supplying env-file options. Each
    // entry is added to the builder in the map's iteration order.
    Map environmentVariables = params.getEnvironmentVariables((EnvFilesOptions) this.configuration);
    for (Map.Entry entry : (Set<Map.Entry>) environmentVariables.entrySet()) {
      String key = (String) entry.getKey();
      String str4 = (String) entry.getValue();
      shellTargetCommand.getCommandLineBuilder().addEnvironmentVariable(key, str4);
    }
    return shellTargetCommand;
  }

  /**
   * Synchronized so that concurrent execute calls on one state cannot both see a null
   * targetCommand and prepare twice.
   */
  private final synchronized EnvAwareCommandBuilder prepareTarget() throws ExecutionException {
    if (targetCommand != null) {
      return targetCommand;
    }
    // When run targets are enabled and the environment's request is not local, reaching this point
    // is logged as an error, but preparation still goes ahead.
    if (RunTargetsEnabled.get()
        && !(environment.getTargetEnvironmentRequest() instanceof LocalTargetEnvironmentRequest)) {
      ShellLogHolder.getLog().error(decryptString(10130,
          -21287));
    }
    // The platform's target preparation calls back prepareTargetEnvironmentRequest and
    // handleCreatedTargetEnvironment on this state, and that callback sets targetCommand.
    environment.prepareTargetEnvironment((RunProfileState) this, TargetProgressIndicator.EMPTY);
    // Returns whatever the callback stored; this is still null if the callback never assigned it.
    return targetCommand;
  }

  private final void applyRunParams(ShellRunSettings params, EnvAwareCommandBuilder shellTargetCommand,
      String nonEmptyOrNull, TargetValue<String> targetValue, boolean isWsl,
      List<String> arguments) {
    String str;
    String str2;
    // ScriptKindOrdinalMap maps the run mode's ordinal to 1 or 2. Any other value leaves the
    // builder without executable or parameters.
    switch (ScriptKindOrdinalMap.ordinals[params.getRunMode().ordinal()]) {
      case 1:
        // With an interpreter, that interpreter is the executable: its arguments form one group
        // and the script path follows in another. Without one, the script value itself becomes the
        // executable.
        if (nonEmptyOrNull != null) {
          shellTargetCommand.getCommandLineBuilder().setExePath(nonEmptyOrNull);
          shellTargetCommand.addFixedParameters(decryptString(
              10133, 8104), arguments);
          if (targetValue != null) {
            shellTargetCommand.addParameterValue(decryptString(
                10141, -14963), targetValue);
          }
        } else {
          shellTargetCommand.getCommandLineBuilder().setExePath(
              targetValue);
        }
        // Script arguments always come last in case 1, after whichever executable was chosen.
        shellTargetCommand.addFixedParameters(decryptString(
            10138, -22155), params.getScriptArguments());
        break;
      case 2:
        // Case 2 runs a command text with the interpreter as executable, followed by the
        // interpreter arguments.
        shellTargetCommand.getCommandLineBuilder().setExePath(nonEmptyOrNull);
        shellTargetCommand.addFixedParameters(decryptString(
            10132, -5479), arguments);
        // For WSL the command text goes through LiteralTextCodec.encode; otherwise it is passed as
        // written. A null command stays null here and becomes an empty string below.
        if (isWsl) {
          str = params.getCommand();
          if (str != null) {
            str2 = LiteralTextCodec.encode(str);
          } else {
            str2 = null;
          }
        } else {
          if (!isWsl) {
            str2 = params.getCommand();
          } else {
            throw new NoWhenBranchMatchedException();
          }
        }
        // Three fixed parameters share one group: a constant from decryptString, the command text,
        // then the interpreter path again. For interpreter /bin/bash and command "echo hi" without
        // WSL, that group ends with "echo hi" and /bin/bash.
        shellTargetCommand.addFixedParameter(decryptString(
            10132, -5479),
            decryptString(
                10143, -3656));
        str = decryptString(
            10132, -5479);
        if (str2 == null) {
          str2 = "";
        }
        shellTargetCommand.addFixedParameter(str, str2);
        shellTargetCommand.addFixedParameter(decryptString(
            10132, -5479), nonEmptyOrNull);
        // Script arguments follow in their own group after the command parameters.
        shellTargetCommand.addFixedParameters(decryptString(
            10121, -6182), params.getScriptArguments());
        break;
      default:
        return;
    }
  }

  private static final void createTargetOnEdt(Ref ref, ShellRunProfileState state,
      TargetEnvironmentRequest request, Ref ref1) {
    try {
      // Runs on the event dispatch thread through invokeAndWait. The builder or the
      // ExecutionException goes into the holders; any other exception is not caught here.
      ref.set(
          state.createTargetCommand(state.runParams, ShellRunConfigParams.CONSTANTS, request));
    } catch (ExecutionException e) {
      ref1.set(e);
    }
  }

  // decodes the string table read by decryptString
  static {
    // Decoded entries are stored in 22 slots, in the order they are cut from the source strings.
    String[] charStrings = new String[22];
    int strIdx = 0;
    String encodedString = "";
    int encodedStringLength = "".length();
    // charCount is the length of the next entry to cut. After each entry, the character that
    // follows it gives the length of the one after.
    char charCount = '\u0015';
    int pos = -1;
    // Each of the two source strings has its own base key, combined with the per-position mask
    // below.
    int xorKey = 106;
    boolean secondPart = false;
    while (true) {
      pos++;
      if (pos >= encodedStringLength) { // the table's literals are not in the sources: nothing is decoded
        encryptedStrings = charStrings;
        decryptedStrings = new String[22];
        break;
      }
      String decodedString = encodedString.substring(pos, pos + charCount);
      char[] charArray = decodedString.toCharArray();
      int idx = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the entry, so equal characters
        // at different positions decode differently.
        switch (idx % 7) {
          case 0:
            mask = 19;
            break;
          case 1:
            mask = 45;
            break;
          case 2:
            mask = 62;
            break;
          case 3:
            mask = 69;
            break;
          case 4:
            mask = 67;
            break;
          case 5:
            mask = 91;
            break;
          default:
            mask = 60;
            break;
        }
        charArray[idx] = (char) (charArray[idx] ^ (xorKey ^ mask));
        idx++;
      } while (idx < charArray.length);

      // Interning makes every later reference to the same decoded text share one String instance.
      charStrings[strIdx++] = new String(charArray).intern();
      pos += charCount;
      // While the current source has characters left, the next one is read as the following
      // entry's length.
      if (pos < encodedStringLength) {
        charCount = encodedString.charAt(pos);
        continue;
      }
      // After the second source is done, the filled slots are published together with an empty
      // cache of the same size.
      if (secondPart) {
        encryptedStrings = charStrings;
        decryptedStrings = new String[22];
        break;
      }
      // Decoding switches to the second source, with its own starting length and base key, and pos
      // reset so the loop's increment lands on index 0.
      encodedString = "";
      encodedStringLength = "".length();
      charCount = '!';
      pos = -1;
      xorKey = 38;
      secondPart = true;
    }
  }

  private static String decryptString(int hashIndex, int configValue) {
    // The slot is the key XORed with 10137 and kept to 16 bits. For example, 10131 gives 10 and
    // 10137 gives 0; every key this class passes lands in 0..21, inside the 22 slots.
    int computedHash = (hashIndex ^ 10137) & 0xFFFF;

    if (encryptedStrings[computedHash] == null) { // not decoded: a string made from its key
      // For example, key 10131 yields "ShellRunProfileState#10131" when its slot is empty.
      return "ShellRunProfileState#" + hashIndex;
    }
    // Decoding happens only on the first request for a slot. Later calls return the cached
    // interned string.
    if (decryptedStrings[computedHash] == null) {
      char[] dataChars = encryptedStrings[computedHash].toCharArray();

      // The low byte of the entry's first character selects encHead. The switch lists 0 through
      // 254, so default covers only 255.
      int headIdx = dataChars[0] & 0xFF;
      int encHead;
      switch (headIdx) {
        case 0:
          encHead = 70;
          break;
        case 1:
          encHead = 77;
          break;
        case 2:
          encHead = 65;
          break;
        case 3:
          encHead = 44;
          break;
        case 4:
          encHead = 161;
          break;
        case 5:
          encHead = 86;
          break;
        case 6:
          encHead = 216;
          break;
        case 7:
          encHead = 58;
          break;
        case 8:
          encHead = 80;
          break;
        case 9:
          encHead = 108;
          break;
        case 10:
          encHead = 135;
          break;
        case 11:
          encHead = 79;
          break;
        case 12:
          encHead = 196;
          break;
        case 13:
          encHead = 212;
          break;
        case 14:
          encHead = 10;
          break;
        case 15:
          encHead = 164;
          break;
        case 16:
          encHead = 225;
          break;
        case 17:
          encHead = 99;
          break;
        case 18:
          encHead = 41;
          break;
        case 19:
          encHead = 25;
          break;
        case 20:
          encHead = 139;
          break;
        case 21:
          encHead = 116;
          break;
        case 22:
          encHead = 101;
          break;
        case 23:
          encHead = 124;
          break;
        case 24:
          encHead = 132;
          break;
        case 25:
          encHead = 218;
          break;
        case 26:
          encHead = 153;
          break;
        case 27:
          encHead = 178;
          break;
        case 28:
          encHead = 170;
          break;
        case 29:
          encHead = 159;
          break;
        case 30:
          encHead = 162;
          break;
        case 31:
          encHead = 206;
          break;
        case 32:
          encHead = 234;
          break;
        case 33:
          encHead = 27;
          break;
        case 34:
          encHead = 131;
          break;
        case 35:
          encHead = 166;
          break;
        case 36:
          encHead = 2;
          break;
        case 37:
          encHead = 141;
          break;
        case 38:
          encHead = 67;
          break;
        case 39:
          encHead = 134;
          break;
        case 40:
          encHead = 231;
          break;
        case 41:
          encHead = 82;
          break;
        case 42:
          encHead = 194;
          break;
        case 43:
          encHead = 202;
          break;
        case 44:
          encHead = 127;
          break;
        case 45:
          encHead = 35;
          break;
        case 46:
          encHead = 24;
          break;
        case 47:
          encHead = 208;
          break;
        case 48:
          encHead = 31;
          break;
        case 49:
          encHead = 50;
          break;
        case 50:
          encHead = 222;
          break;
        case 51:
          encHead = 7;
          break;
        case 52:
          encHead = 87;
          break;
        case 53:
          encHead = 71;
          break;
        case 54:
          encHead = 137;
          break;
        case 55:
          encHead = 158;
          break;
        case 56:
          encHead = 156;
          break;
        case 57:
          encHead = 165;
          break;
        case 58:
          encHead = 172;
          break;
        case 59:
          encHead = 144;
          break;
        case 60:
          encHead = 253;
          break;
        case 61:
          encHead = 15;
          break;
        case 62:
          encHead = 140;
          break;
        case 63:
          encHead = 230;
          break;
        case 64:
          encHead = 150;
          break;
        case 65:
          encHead = 189;
          break;
        case 66:
          encHead = 181;
          break;
        case 67:
          encHead = 200;
          break;
        case 68:
          encHead = 175;
          break;
        case 69:
          encHead = 188;
          break;
        case 70:
          encHead = 123;
          break;
        case 71:
          encHead = 107;
          break;
        case 72:
          encHead = 21;
          break;
        case 73:
          encHead = 185;
          break;
        case 74:
          encHead = 96;
          break;
        case 75:
          encHead = 243;
          break;
        case 76:
          encHead = 241;
          break;
        case 77:
          encHead = 171;
          break;
        case 78:
          encHead = 84;
          break;
        case 79:
          encHead = 42;
          break;
        case 80:
          encHead = 32;
          break;
        case 81:
          encHead = 89;
          break;
        case 82:
          encHead = 237;
          break;
        case 83:
          encHead = 39;
          break;
        case 84:
          encHead = 169;
          break;
        case 85:
          encHead = 106;
          break;
        case 86:
          encHead = 201;
          break;
        case 87:
          encHead = 204;
          break;
        case 88:
          encHead = 1;
          break;
        case 89:
          encHead = 157;
          break;
        case 90:
          encHead = 61;
          break;
        case 91:
          encHead = 92;
          break;
        case 92:
          encHead = 173;
          break;
        case 93:
          encHead = 0;
          break;
        case 94:
          encHead = 36;
          break;
        case 95:
          encHead = 45;
          break;
        case 96:
          encHead = 121;
          break;
        case 97:
          encHead = 85;
          break;
        case 98:
          encHead = 184;
          break;
        case 99:
          encHead = 186;
          break;
        case 100:
          encHead = 197;
          break;
        case 101:
          encHead = 114;
          break;
        case 102:
          encHead = 56;
          break;
        case 103:
          encHead = 115;
          break;
        case 104:
          encHead = 98;
          break;
        case 105:
          encHead = 220;
          break;
        case 106:
          encHead = 72;
          break;
        case 107:
          encHead = 143;
          break;
        case 108:
          encHead = 205;
          break;
        case 109:
          encHead = 63;
          break;
        case 110:
          encHead = 62;
          break;
        case 111:
          encHead = 4;
          break;
        case 112:
          encHead = 100;
          break;
        case 113:
          encHead = 6;
          break;
        case 114:
          encHead = 83;
          break;
        case 115:
          encHead = 229;
          break;
        case 116:
          encHead = 47;
          break;
        case 117:
          encHead = 104;
          break;
        case 118:
          encHead = 250;
          break;
        case 119:
          encHead = 81;
          break;
        case 120:
          encHead = 5;
          break;
        case 121:
          encHead = 34;
          break;
        case 122:
          encHead = 28;
          break;
        case 123:
          encHead = 187;
          break;
        case 124:
          encHead = 238;
          break;
        case 125:
          encHead = 255;
          break;
        case 126:
          encHead = 78;
          break;
        case 127:
          encHead = 203;
          break;
        case 128:
          encHead = 167;
          break;
        case 129:
          encHead = 26;
          break;
        case 130:
          encHead = 52;
          break;
        case 131:
          encHead = 199;
          break;
        case 132:
          encHead = 55;
          break;
        case 133:
          encHead = 217;
          break;
        case 134:
          encHead = 254;
          break;
        case 135:
          encHead = 12;
          break;
        case 136:
          encHead = 103;
          break;
        case 137:
          encHead = 20;
          break;
        case 138:
          encHead = 128;
          break;
        case 139:
          encHead = 213;
          break;
        case 140:
          encHead = 248;
          break;
        case 141:
          encHead = 133;
          break;
        case 142:
          encHead = 16;
          break;
        case 143:
          encHead = 33;
          break;
        case 144:
          encHead = 11;
          break;
        case 145:
          encHead = 73;
          break;
        case 146:
          encHead = 138;
          break;
        case 147:
          encHead = 48;
          break;
        case 148:
          encHead = 95;
          break;
        case 149:
          encHead = 3;
          break;
        case 150:
          encHead = 29;
          break;
        case 151:
          encHead = 155;
          break;
        case 152:
          encHead = 239;
          break;
        case 153:
          encHead = 146;
          break;
        case 154:
          encHead = 214;
          break;
        case 155:
          encHead = 228;
          break;
        case 156:
          encHead = 69;
          break;
        case 157:
          encHead = 54;
          break;
        case 158:
          encHead = 38;
          break;
        case 159:
          encHead = 125;
          break;
        case 160:
          encHead = 247;
          break;
        case 161:
          encHead = 9;
          break;
        case 162:
          encHead = 110;
          break;
        case 163:
          encHead = 68;
          break;
        case 164:
          encHead = 235;
          break;
        case 165:
          encHead = 105;
          break;
        case 166:
          encHead = 236;
          break;
        case 167:
          encHead = 64;
          break;
        case 168:
          encHead = 179;
          break;
        case 169:
          encHead = 119;
          break;
        case 170:
          encHead = 126;
          break;
        case 171:
          encHead = 223;
          break;
        case 172:
          encHead = 102;
          break;
        case 173:
          encHead = 163;
          break;
        case 174:
          encHead = 154;
          break;
        case 175:
          encHead = 122;
          break;
        case 176:
          encHead = 51;
          break;
        case 177:
          encHead = 142;
          break;
        case 178:
          encHead = 252;
          break;
        case 179:
          encHead = 118;
          break;
        case 180:
          encHead = 136;
          break;
        case 181:
          encHead = 129;
          break;
        case 182:
          encHead = 43;
          break;
        case 183:
          encHead = 210;
          break;
        case 184:
          encHead = 130;
          break;
        case 185:
          encHead = 219;
          break;
        case 186:
          encHead = 145;
          break;
        case 187:
          encHead = 147;
          break;
        case 188:
          encHead = 190;
          break;
        case 189:
          encHead = 183;
          break;
        case 190:
          encHead = 112;
          break;
        case 191:
          encHead = 240;
          break;
        case 192:
          encHead = 14;
          break;
        case 193:
          encHead = 46;
          break;
        case 194:
          encHead = 195;
          break;
        case 195:
          encHead = 192;
          break;
        case 196:
          encHead = 91;
          break;
        case 197:
          encHead = 177;
          break;
        case 198:
          encHead = 76;
          break;
        case 199:
          encHead = 151;
          break;
        case 200:
          encHead = 94;
          break;
        case 201:
          encHead = 246;
          break;
        case 202:
          encHead = 215;
          break;
        case 203:
          encHead = 53;
          break;
        case 204:
          encHead = 182;
          break;
        case 205:
          encHead = 59;
          break;
        case 206:
          encHead = 168;
          break;
        case 207:
          encHead = 224;
          break;
        case 208:
          encHead = 18;
          break;
        case 209:
          encHead = 249;
          break;
        case 210:
          encHead = 49;
          break;
        case 211:
          encHead = 160;
          break;
        case 212:
          encHead = 13;
          break;
        case 213:
          encHead = 22;
          break;
        case 214:
          encHead = 93;
          break;
        case 215:
          encHead = 23;
          break;
        case 216:
          encHead = 244;
          break;
        case 217:
          encHead = 152;
          break;
        case 218:
          encHead = 120;
          break;
        case 219:
          encHead = 191;
          break;
        case 220:
          encHead = 8;
          break;
        case 221:
          encHead = 227;
          break;
        case 222:
          encHead = 88;
          break;
        case 223:
          encHead = 30;
          break;
        case 224:
          encHead = 90;
          break;
        case 225:
          encHead = 66;
          break;
        case 226:
          encHead = 251;
          break;
        case 227:
          encHead = 198;
          break;
        case 228:
          encHead = 37;
          break;
        case 229:
          encHead = 174;
          break;
        case 230:
          encHead = 209;
          break;
        case 231:
          encHead = 97;
          break;
        case 232:
          encHead = 211;
          break;
        case 233:
          encHead = 117;
          break;
        case 234:
          encHead = 60;
          break;
        case 235:
          encHead = 109;
          break;
        case 236:
          encHead = 207;
          break;
        case 237:
          encHead = 232;
          break;
        case 238:
          encHead = 148;
          break;
        case 239:
          encHead = 75;
          break;
        case 240:
          encHead = 74;
          break;
        case 241:
          encHead = 113;
          break;
        case 242:
          encHead = 176;
          break;
        case 243:
          encHead = 233;
          break;
        case 244:
          encHead = 193;
          break;
        case 245:
          encHead = 57;
          break;
        case 246:
          encHead = 245;
          break;
        case 247:
          encHead = 149;
          break;
        case 248:
          encHead = 180;
          break;
        case 249:
          encHead = 221;
          break;
        case 250:
          encHead = 17;
          break;
        case 251:
          encHead = 40;
          break;
        case 252:
          encHead = 19;
          break;
        case 253:
          encHead = 111;
          break;
        case 254:
          encHead = 242;
          break;
        default:
          encHead = 226;
          break;
      }

      // The low byte of configValue, minus encHead, seeds even positions, and the high byte of its
      // low 16 bits seeds odd ones. For -4718 the low 16 bits are 0xED92, giving a low byte of 146
      // and a high byte of 237; with an encHead of 200, (146 - 200 + 256) % 256 = 202, so adding
      // 256 keeps the result within 0..255.
      int key = ((configValue & 255) - encHead + 256) % 256;
      int rotation = ((65535 & configValue) >>> 8) - encHead;
      int normRotation = (rotation + 256) % 256;
      // Even and odd positions are decoded by two independent key streams, each advanced only by
      // its own characters.
      for (int idx = 0; idx < dataChars.length; idx++) {
        int cs = idx % 2;
        int origIdx = idx;
        char origChar = dataChars[origIdx];

        if (cs == 0) {
          dataChars[origIdx] = (char) (origChar ^ key);
          // The key is rotated right by three within eight bits and then XORed with the character
          // just decoded. For example, key 1 becomes 32 before the XOR. Each output therefore
          // depends on every earlier output of the same parity.
          key = (((key >>> 3) | (key << 5)) ^ dataChars[idx]) & 255;
        } else {
          dataChars[origIdx] = (char) (origChar ^ normRotation);
          normRotation = (((normRotation >>> 3) | (normRotation << 5)) ^ dataChars[idx]) &
              255;
        }
      }

      // The decoded text is cached in its slot, so the loop above runs at most once per slot.
      decryptedStrings[computedHash] = new String(dataChars).intern();
    }

    return decryptedStrings[computedHash];
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(final Throwable t)
      throws T {
    // The unchecked cast to T lets a checked exception escape without a throws clause. The
    // RuntimeException return type exists so that callers can write throw rethrow(e) and the
    // compiler accepts that the statement ends the path.
    throw (T) t;
  }
}
