/*
 * An inspection reference-graph node for a BashFile that adds nothing to RefFileImpl beyond
 * accepting only BashFile elements.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefFileImpl;
import com.intellij.codeInspection.reference.RefManagerImpl;

public final class BashRefFile extends RefFileImpl {

    public BashRefFile(BashFile psiElement, RefManagerImpl manager) {
        super(psiElement, manager);
    }
}
