/*
 * Runs a Kotlin function under read access and returns its result.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;

import kotlin.jvm.functions.Function0;

public final class ReadActionUtil {

    public static <T> T runReadActionSafely(Function0<? extends T> action) {
        // When the thread already holds read access, the action runs inline; otherwise it is
        // wrapped in a read action.
        return ApplicationManager.getApplication().isReadAccessAllowed() ? action.invoke() :
                ApplicationManager.getApplication().runReadAction((Computable<T>) action::invoke);
    }
}
