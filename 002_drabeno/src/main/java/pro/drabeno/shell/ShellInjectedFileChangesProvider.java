/*
 * Gives the platform a handler for edits in injected fragments, building a new
 * ShellInjectedFileChangesHandler on each call from the given shreds, editor, document and
 * injected file.
 */
package pro.drabeno.shell;

import com.intellij.injected.editor.InjectedFileChangesHandler;
import com.intellij.injected.editor.InjectedFileChangesHandlerProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.List;

public final class ShellInjectedFileChangesProvider implements InjectedFileChangesHandlerProvider {

    @Override
    public InjectedFileChangesHandler createFileChangesHandler(List<? extends PsiLanguageInjectionHost.Shred> shreds, Editor editor, Document document, PsiFile psiFile) {
        return new ShellInjectedFileChangesHandler(shreds, editor, document, psiFile);
    }

}
