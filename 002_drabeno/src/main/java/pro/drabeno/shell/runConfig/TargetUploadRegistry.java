/*
 * Collects file and directory uploads while a target environment request is being prepared, and
 * resolves their target paths once the environment exists. Each upload call registers an upload
 * root on the request and returns a DeferredTargetValue at once. A mapper chained on the shared
 * resultPromise fills in that value later. Calling complete resolves resultPromise with the
 * environment and progress indicator, which lets every chained mapper run, and then waits on each
 * of them. Upload roots come from the first bash runtime configured on the target, or from a
 * temporary target path when there is none.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.ContributedConfigurationsList;
import com.intellij.execution.target.LanguageRuntimeType;
import com.intellij.execution.target.TargetEnvironment;
import com.intellij.execution.target.TargetEnvironmentConfiguration;
import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.TargetProgressIndicator;
import com.intellij.execution.target.value.DeferredTargetValue;
import com.intellij.execution.target.value.TargetValue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

public final class TargetUploadRegistry {

    /**
     * Resolved only by complete; mappers chained through then cannot run before that.
     */
    private final AsyncPromise<Pair<TargetEnvironment, TargetProgressIndicator>> resultPromise = new AsyncPromise<>();
    /**
     * One derived promise per upload call, kept so that complete can wait for every mapper to
     * finish.
     */
    private final List<Promise<Unit>> pendingPromises = new ArrayList<>();

    public TargetUploadRegistry() {
    }

    public final void complete(@NotNull TargetEnvironment environment, @NotNull TargetProgressIndicator indicator) {
        // The result is set before the waits begin; otherwise the pending promises, which depend
        // on it, could not finish.
        resultPromise.setResult(TuplesKt.to(environment, indicator));
        for (Promise<Unit> promise : pendingPromises) {
            // Waits on the promises in turn, each bounded by a 60-second timeout.
            promise.blockingGet(60, TimeUnit.SECONDS);
        }
    }

    public final @NotNull TargetValue<String> uploadFile(@NotNull TargetEnvironmentRequest request, @NotNull LanguageRuntimeType.VolumeDescriptor volumeDescriptor, @NotNull Path localPath) {
        // Returned to the caller right away; UploadRootMapper resolves it once the environment is
        // available.
        DeferredTargetValue deferred = new DeferredTargetValue(localPath.toString());
        // A file is uploaded by mounting its parent directory. For example, /tmp/a/run.sh mounts
        // /tmp/a, and run.sh is passed to the mapper separately.
        Path parent = localPath.getParent();
        TargetEnvironment.UploadRoot uploadRoot = createUploadRoot(request.getConfiguration(), volumeDescriptor, parent);
        ((Collection) request.getUploadVolumes()).add(uploadRoot);
        // The file name is taken from localPath itself, so a path with no parent or no file name
        // component is not handled here.
        String fileName = localPath.getFileName().toString();
        Collection promises = this.pendingPromises;
        AsyncPromise environmentPromise = this.resultPromise;
        UploadRootMapper uploadMapper = new UploadRootMapper(uploadRoot, fileName, deferred);
        final Function1 mapper = (Function1) uploadMapper;
        // The mapper is attached with then, so it runs after complete supplies the environment;
        // the derived promise is stored for complete to wait on.
        promises.add(environmentPromise.then((result) -> invokeFileMapper(mapper, result)));
        return (TargetValue<String>) deferred;
    }

    /**
     * Unlike uploadFile, the directory itself becomes the upload root and no file name is passed
     * on.
     */
    public final @NotNull TargetValue<String> uploadDirectory(@NotNull TargetEnvironmentRequest request, @NotNull LanguageRuntimeType.VolumeDescriptor volumeDescriptor, @NotNull Path localPath) {
        DeferredTargetValue deferred = new DeferredTargetValue(localPath.toString());
        TargetEnvironment.UploadRoot uploadRoot = createUploadRoot(request.getConfiguration(), volumeDescriptor, localPath);
        ((Collection) request.getUploadVolumes()).add(uploadRoot);
        Collection promises = this.pendingPromises;
        AsyncPromise environmentPromise = this.resultPromise;
        UploadAndResolveLambda resolveMapper = new UploadAndResolveLambda(uploadRoot, deferred);
        final Function1 mapper = (Function1) resolveMapper;
        promises.add(environmentPromise.then((result) -> invokeDirectoryMapper(mapper, result)));
        return (TargetValue<String>) deferred;
    }

    /**
     * Builds the root with the first resolved runtime configuration that is a
     * BashRuntimeConfiguration. If there is none, or its createUploadRoot returns null, it falls
     * back to a root at a temporary target path.
     */
    private final @NotNull TargetEnvironment.UploadRoot createUploadRoot(@NotNull TargetEnvironmentConfiguration configuration, @NotNull LanguageRuntimeType.VolumeDescriptor volumeDescriptor, @NotNull Path localPath) {
        ContributedConfigurationsList runtimes = configuration.getRuntimes();
        Iterable resolvedConfigs = (Iterable) runtimes.resolvedConfigs();
        Collection bashRuntimes = (Collection) (new ArrayList());
        Iterator iterator = resolvedConfigs.iterator();

        Object config;
        while (iterator.hasNext()) {
            config = iterator.next();
            if (config instanceof BashRuntimeConfiguration) {
                bashRuntimes.add(config);
            }
        }

        BashRuntimeConfiguration bashRuntime = (BashRuntimeConfiguration) CollectionsKt.firstOrNull((List) bashRuntimes);

        TargetEnvironment.UploadRoot runtimeRoot;
        if (bashRuntime != null) {
            TargetEnvironment.UploadRoot createdRoot = bashRuntime.createUploadRoot(volumeDescriptor, localPath);
            runtimeRoot = createdRoot;
        } else {
            runtimeRoot = null;
        }

        TargetEnvironment.UploadRoot uploadRoot;
        if (runtimeRoot != null) {
            uploadRoot = runtimeRoot;
        } else {
            // Uses the Kotlin synthetic default-argument constructors: the trailing int and null
            // fill in default values for parameters not given explicitly.
            TargetEnvironment.UploadRoot temporaryRoot = new TargetEnvironment.UploadRoot(localPath, (TargetEnvironment.TargetPath) (new TargetEnvironment.TargetPath.Temporary(null, null, null, 7, null)), false, 4, null);
            uploadRoot = temporaryRoot;
        }

        return uploadRoot;
    }

    /**
     * Adapters that invoke a Kotlin mapper and cast its result to Unit for the promise chain.
     */
    private static Unit invokeFileMapper(final Function1 function, final Object argument) {
        return (Unit) function.invoke(argument);
    }

    private static Unit invokeDirectoryMapper(final Function1 function, final Object argument) {
        return (Unit) function.invoke(argument);
    }

}
