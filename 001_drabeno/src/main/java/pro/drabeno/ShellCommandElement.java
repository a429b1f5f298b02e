package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;

import java.util.List;

import kotlin.Triple;
import pro.drabeno.shell.BindableFileReference;

public interface ShellCommandElement extends ChildrenHolder {

    /** The path child of the include command. */
    NamedValueHolder getPath();

    List<ShellElementMarker2> getArguments();

    /** The range in this element, the text and the elements of the included file's name; null when there is none. */
    Triple<TextRange, String, List<PsiElement>> getMatchInfo();

    PsiElement findFirstTarget();

    List<BindableFileReference> getPathReferences();

    List<PsiFileSystemItem> getFileSystemItems();

    PsiFileSystemItem resolveFileSystemItem();
}
