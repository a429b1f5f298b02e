package pro.drabeno.shell;

import com.intellij.openapi.editor.Editor;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;

import pro.drabeno.ElementReplacer;

/**
 * The in-place renamer of {@link BashInplaceRenameHandler}: it renames the element that the variable's reference leads
 * to, else the variable itself.
 */
public final class ShellInplaceRenamer extends VariableInplaceRenamer {
    public ShellInplaceRenamer(ElementReplacer elementToRename, Editor editor) {
        super(ReferenceResolveUtil.resolveNamed(elementToRename), editor);
    }
}
