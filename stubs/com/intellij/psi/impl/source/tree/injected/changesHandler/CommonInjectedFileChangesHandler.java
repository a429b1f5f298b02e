// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.tree.injected.changesHandler;

import com.intellij.injected.editor.InjectedFileChangesHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.ArrayList;
import java.util.List;

/** The changes handler of a fragment: each place of it, with its host. */
public class CommonInjectedFileChangesHandler implements InjectedFileChangesHandler {
    protected final PsiFile myInjectedFile;
    private final List<MarkersMapping> markers = new ArrayList<>();

    public CommonInjectedFileChangesHandler(List<? extends PsiLanguageInjectionHost.Shred> shreds, Editor hostEditor,
                                            Document fragmentDocument, PsiFile injectedFile) {
        myInjectedFile = injectedFile;
        for (PsiLanguageInjectionHost.Shred shred : shreds) {
            PsiLanguageInjectionHost host = shred.getHost();
            if (host == null) continue;
            markers.add(new MarkersMapping(host));
        }
    }

    public List<MarkersMapping> getMarkers() {
        return markers;
    }

    @Override
    public boolean isValid() {
        return myInjectedFile.isValid();
    }
}
