/*
 * Supplies a structure view builder only for BashFile instances; any other PSI file gets null from
 * this factory.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashFile;

public final class BashStructureViewFactory implements PsiStructureViewFactory {

    @Override
    public StructureViewBuilder getStructureViewBuilder(PsiFile element) {
        return element instanceof BashFile ? new ShellStructureViewBuilder(element) : null;
    }

}
