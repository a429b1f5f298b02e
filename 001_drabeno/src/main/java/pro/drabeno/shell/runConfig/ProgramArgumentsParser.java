/*
 * Turns a raw parameter string into an argument list. Paths and macros are first expanded through
 * a new ProgramParametersConfigurator against the project and the optional module, and the result
 * is then split with ParametersListUtil. expandMacros calls ThreadAssertions.assertNoReadAccess
 * before expanding, and parseArguments reaches that call too because it delegates to expandMacros.
 * A shared INSTANCE is created when the class initializes.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.util.ProgramParametersConfigurator;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.util.execution.ParametersListUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.ThreadAssertions;

public final class ProgramArgumentsParser {
  public final String expandMacros(final String parameters, final Project project, final Module module) {
    ThreadAssertions.assertNoReadAccess();

    ProgramParametersConfigurator configurator = new ProgramParametersConfigurator();
    return configurator.expandPathAndMacros(parameters, module, project);
  }

  // Default-argument bridge: bit 4 of the mask means the module was omitted.
  public static String expandMacros$default(ProgramArgumentsParser parser, String parameters, Project project, Module module, int mask, Object handler) {
    // Other mask bits and the handler argument are ignored, so parameters and project always pass
    // through unchanged.
    if ((mask & 4) != 0) {
      module = null;
    }

    // Delegating here keeps the thread assertion and the expansion in one place.
    return parser.expandMacros(parameters, project, module);
  }

  @NotNull
  public final List<String> parseArguments(@NotNull String parameters, @NotNull Project project, @Nullable Module module) {
    String expanded = this.expandMacros(parameters, project, module);
    // A null expansion and an empty one both fall through to the empty list. For example, "" gives
    // [], while "-a 'b c'", if expansion leaves it unchanged, parses to two arguments: -a and b c.
    if (expanded != null) {
      String nonEmpty;
      if (((CharSequence)expanded).length() == 0) {
        nonEmpty = null;
      } else {
        nonEmpty = expanded;
      }

      if (nonEmpty != null) {
        return ParametersListUtil.parse(nonEmpty);
      }
    }
    return CollectionsKt.emptyList();
  }

  public static final ProgramArgumentsParser INSTANCE;

  // Default-argument bridge: bit 4 of the mask means the module was omitted.
  public static List parseArguments$default(ProgramArgumentsParser parser, String parameters, Project project, Module module, int mask, Object handler) {
    // As in expandMacros$default, only the module can be defaulted; every other argument is
    // forwarded as given.
    if ((mask & 4) != 0) {
      module = null;
    }

    return parser.parseArguments(parameters, project, module);
  }

  private ProgramArgumentsParser() {
  }

  static {
    INSTANCE = new ProgramArgumentsParser();
  }
}
