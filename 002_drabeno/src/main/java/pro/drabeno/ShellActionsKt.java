/*
 * Queues a DeferredProjectAction for the project on the UI thread, using the modality state
 * current at the time of the call.
 */
package pro.drabeno;

import com.intellij.openapi.application.ActionsKt;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;

import kotlin.jvm.functions.Function0;

public final class ShellActionsKt {
   public static final void scheduleLater(Project project) {
      ActionsKt.invokeLater(ModalityState.current(), (Function0) new DeferredProjectAction(project));
   }
}
