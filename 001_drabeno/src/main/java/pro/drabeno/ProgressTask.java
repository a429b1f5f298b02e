package pro.drabeno;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

import kotlin.jvm.functions.Function0;

/** A modal task with a progress title that computes a value, which it keeps for its caller. */
final class ProgressTask<T> extends Task.Modal {
    private final Function0<? extends T> block;
    private T result;

    ProgressTask(Project project, String title, Function0<? extends T> block) {
        super(project, title, true);
        this.block = block;
    }

    @Override
    public void run(ProgressIndicator indicator) {
        result = block.invoke();
    }

    T getResult() {
        return result;
    }
}
