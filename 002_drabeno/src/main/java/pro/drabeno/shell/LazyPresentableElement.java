package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.FakePsiElement;

import kotlin.jvm.functions.Function0;

/**
 * A lightweight PsiElement whose text is computed on demand.
 */
public final class LazyPresentableElement extends FakePsiElement {
    /**
     * the project this element belongs to
     */
    private final Project project;

    /**
     * the file where this element is defined
     */
    private final PsiFile file;

    /**
     * the presentable text of this element
     */
    private final String presentableText;

    /**
     * the lazy text supplier for on-demand text computation
     */
    private final Function0<String> textSupplier;


    /**
     * Creates a LazyPresentableElement.
     *
     * @param project the project
     * @param file the file
     * @param presentableText the presentable text
     * @param textSupplier the lazy text supplier
     */
    public LazyPresentableElement(Project project, PsiFile file, String presentableText, Function0<String> textSupplier) {
        this.project = project;
        this.file = file;
        this.presentableText = presentableText;
        this.textSupplier = textSupplier;
    }

    /** Always valid — this is a lightweight presentation element. */
    public boolean isValid() {
        return true;
    }

    /** Returns the project this element belongs to. */
    public Project getProject() {
        return this.project;
    }

    /** Returns the presentable text. */
    public String getPresentableText() {
        return this.presentableText;
    }

    /** Returns the file containing this element. */
    public PsiFile getContainingFile() {
        return this.file;
    }

    /** Returns the containing file as the parent. */
    public PsiElement getParent() {
        return (PsiElement)this.file;
    }

    /** Computes and returns the full text on demand. */
    public final String computeText() {
        return this.textSupplier.invoke();
    }
}
