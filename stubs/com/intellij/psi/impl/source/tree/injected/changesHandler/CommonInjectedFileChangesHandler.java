// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.tree.injected.changesHandler;

import com.intellij.injected.editor.InjectedFileChangesHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.ArrayList;
import java.util.List;

/** The changes handler of a fragment: each place of it mapped between the host's document and the fragment's. */
public class CommonInjectedFileChangesHandler implements InjectedFileChangesHandler {
    protected final Editor myHostEditor;
    protected final Document myFragmentDocument;
    protected final PsiFile myInjectedFile;
    private final List<MarkersMapping> markers = new ArrayList<>();

    public CommonInjectedFileChangesHandler(List<? extends PsiLanguageInjectionHost.Shred> shreds, Editor hostEditor,
                                            Document fragmentDocument, PsiFile injectedFile) {
        myHostEditor = hostEditor;
        myFragmentDocument = fragmentDocument;
        myInjectedFile = injectedFile;
        for (PsiLanguageInjectionHost.Shred shred : shreds) {
            PsiLanguageInjectionHost host = shred.getHost();
            if (host == null) continue;
            TextRange inHost = shred.getRangeInsideHost().shiftRight(host.getTextRange().getStartOffset());
            TextRange range = shred.getRange();
            TextRange inFragment = new TextRange(range.getStartOffset() + shred.getPrefix().length(),
                    range.getEndOffset() - shred.getSuffix().length());
            markers.add(new MarkersMapping(inHost, inFragment, host));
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
