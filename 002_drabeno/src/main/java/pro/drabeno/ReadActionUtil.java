package pro.drabeno;

import com.intellij.openapi.application.ActionsKt;
import com.intellij.openapi.application.ApplicationManager;

import kotlin.jvm.functions.Function0;

public final class ReadActionUtil {

    public static <T> T runReadActionSafely(Function0<? extends T> action) {
        return ApplicationManager.getApplication().isReadAccessAllowed() ? action.invoke() :
                (T) ActionsKt.runReadAction(action);
    }
}
