package pro.drabeno;

import com.intellij.openapi.application.ActionsKt;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;

import kotlin.jvm.functions.Function0;

public final class ThreadingUtil {
    public static final <T> T runInReadAction(Function0<? extends T> block) {
        Application application = ApplicationManager.getApplication();
        if (application.isReadAccessAllowed()) {
            return (T) block.invoke();
        }
        return (T) ActionsKt.runReadAction(block);
    }

    public static final <T> T runWithProgress(Project project, String title, Function0<? extends T> block) {
        Application application = ApplicationManager.getApplication();
        if (application.isDispatchThread()) {
            return (T) ProgressManager.getInstance().run(new ProgressTask(project, title, block));
        }
        return ThreadingUtil.runInReadAction(block);
    }
}
