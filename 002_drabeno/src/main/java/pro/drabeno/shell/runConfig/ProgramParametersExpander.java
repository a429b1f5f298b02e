/*
 * Stateless singleton that expands paths and macros in a parameter string through the platform
 * ProgramParametersConfigurator. It can also split the expanded text into separate arguments.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.util.ProgramParametersConfigurator;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.util.execution.ParametersListUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

import pro.drabeno.PreconditionChecker;

import static java.util.Optional.ofNullable;
import static java.util.function.Predicate.not;

/**
 * Handles macros as expanded by Program Parameters property using platform implementation.
 */
public final class ProgramParametersExpander {
    public static final ProgramParametersExpander INSTANCE = new ProgramParametersExpander();

    private ProgramParametersExpander() {
    }

    @SuppressWarnings("UnstableApiUsage")
    public String expandMacros(String str, Project project, @Nullable Module module) {
        // The precondition check runs before every expansion, including those started by
        // parseParameters.
        PreconditionChecker.INSTANCE.check();
        return new ProgramParametersConfigurator().expandPathAndMacros(str, module, project);
    }

    @SuppressWarnings("UnstableApiUsage")
    public List<String> parseParameters(String str, Project project, @Nullable Module module) {
        // A null or empty expansion yields an empty list instead of being parsed. Otherwise
        // ParametersListUtil splits the string, so a b "c d" becomes three arguments.
        return ofNullable(expandMacros(str, project, module))
                .filter(not(String::isEmpty))
                .map(ParametersListUtil::parse)
                .orElseGet(CollectionsKt::emptyList);
    }
}
