/*
 * Provides a project's run settings list, either asynchronously through a callback or
 * synchronously; DEFAULT refers to StepAction.INSTANCE.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ItemSource {

    StepAction DEFAULT = StepAction.INSTANCE;

    void loadAsync(Project project, Function1<? super List<ShellRunSettings>, Unit> callback);

    List<ShellRunSettings> load(Project project);

}
