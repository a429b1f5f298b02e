package pro.drabeno;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;

import kotlin.jvm.functions.Function0;

public final class ThreadingUtil {
    public static final <T> T runInReadAction(Function0<? extends T> block) {
        Application application = ApplicationManager.getApplication();
        if (application.isReadAccessAllowed()) {
            return (T) block.invoke();
        }
        return application.runReadAction((Computable<T>) block::invoke);
    }

    public static final <T> T runWithProgress(Project project, String title, Function0<? extends T> block) {
        Application application = ApplicationManager.getApplication();
        if (application.isDispatchThread()) {
            ProgressTask<T> task = new ProgressTask<>(project, title, block);
            ProgressManager.getInstance().run(task);
            return task.getResult();
        }
        return ThreadingUtil.runInReadAction(block);
    }
}
