package pro.drabeno.shell;

import com.intellij.psi.PsiFile;

import java.util.List;

/** What a resolve collected, as the results it gives for the file the resolve started in. */
public interface EntryProvider<T> {
    List<T> collect(PsiFile file);
}
