/*
 * Supplies the editor with a handler for changes made to injected Bash fragments. Each call builds
 * a new BashInjectedFileChangesHandler from the host's shreds, editor, document and file, with no
 * state kept between calls.
 */
package pro.drabeno.shell;

import com.intellij.injected.editor.InjectedFileChangesHandler;
import com.intellij.injected.editor.InjectedFileChangesHandlerProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.List;

public final class BashInjectedFileChangesHandlerProvider implements InjectedFileChangesHandlerProvider {


    public InjectedFileChangesHandler createFileChangesHandler(List<? extends PsiLanguageInjectionHost.Shred> shreds, Editor hostEditor, Document hostDocument, PsiFile hostFile) {
        return (InjectedFileChangesHandler) new BashInjectedFileChangesHandler(shreds, hostEditor, hostDocument, hostFile);
    }


}
