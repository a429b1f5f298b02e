package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.LanguageRuntimeType;
import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.value.TargetValue;

import java.nio.file.Path;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns local paths into TargetValue strings for a target environment. resolveVolumePath chooses
 * between two routes. A path under the local root is expressed relative to the known target root,
 * with separators adapted by mapPathSeparators. Any other path is handed to TargetUploadRegistry
 * for upload. composeValues joins several target values into one through a mapper built from the
 * request.
 */
public final class TargetPathMapper {

    public static final @NotNull TargetValue<String> mapPathSeparators(@NotNull TargetValue<String> targetValue, @NotNull TargetEnvironmentRequest request, @NotNull Path currentDir) {
        // The separator comes from the target platform rather than the local machine, so a Unix
        // target gets '/' even when the local host uses backslashes.
        char separator = request.getTargetPlatform().getPlatform().fileSeparator;
        RelativePathMapper pathMapper = new RelativePathMapper(separator, currentDir);
        final Function1 mapper = (Function1) pathMapper;
        return TargetValue.map(targetValue, (s) -> invokeStringMapper(mapper, s));
    }

    public static final @NotNull TargetValue<String> composeValues(@NotNull TargetValue<String> value, @NotNull TargetEnvironmentRequest targetEnvironmentRequest, @NotNull TargetValue<String>... targetValues) {
        // The single value is placed ahead of the varargs, so the composite order is value first,
        // then targetValues in the order given.
        Collection values = (Collection) CollectionsKt.plus((Collection) CollectionsKt.listOf(value), targetValues);
        final Function1 mapper = (Function1) new VolumeSeparatorMapper(targetEnvironmentRequest);
        return TargetValue.composite(values, (it) -> invokeCompositeMapper(mapper, it));
    }

    public static final @NotNull TargetValue<String> resolveVolumePath(@Nullable Path localRoot, @NotNull Path localPath, @NotNull TargetEnvironmentRequest request, @Nullable TargetValue<String> targetRoot, @NotNull TargetUploadRegistry uploadRegistry, @NotNull LanguageRuntimeType.VolumeDescriptor volumeDescriptor) {
        // Example: root /home/u/proj with path /home/u/proj/bin/run.sh gives the relative path
        // bin/run.sh, which is mapped onto targetRoot. A null root, a null target root, or a path
        // outside the root falls through to an upload.
        if (localRoot != null && targetRoot != null && localPath.startsWith(localRoot)) {
            Path relative = localRoot.relativize(localPath);
            return mapPathSeparators(targetRoot, request, relative);
        } else {
            return uploadRegistry.uploadFile(request, volumeDescriptor, localPath);
        }
    }

    /**
     * Adapts a Kotlin Function1 to the Java lambda that TargetValue.map expects, casting its
     * result to String.
     */
    private static String invokeStringMapper(final Function1 function, final Object argument) {
        return (String) function.invoke(argument);
    }

    private static String invokeCompositeMapper(final Function1 function, final Object argument) {
        return (String) function.invoke(argument);
    }

}
