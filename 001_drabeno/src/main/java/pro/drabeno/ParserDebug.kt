package pro.drabeno

import com.intellij.openapi.application.ApplicationManager

/** Whether the parser checks its markers as it builds the tree: on in tests. */
object ParserDebug {
    val isDebugMode: Boolean
        get() = ApplicationManager.getApplication()?.isUnitTestMode == true
}
