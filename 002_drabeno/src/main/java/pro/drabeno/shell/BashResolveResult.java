package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class BashResolveResult implements ResolveResult {

    private final List<ReferenceTarget> declarations;
    private final List<ReferenceTarget> references;

    public BashResolveResult(List<ReferenceTarget> declarations, List<ReferenceTarget> references) {
        this.declarations = declarations;
        this.references = references;
    }

    public List<ReferenceTarget> getReferences() {
        return this.references;
    }

    @Override
    public @Nullable PsiElement getElement() {
        ReferenceTarget t = CollectionsKt.singleOrNull(declarations);
        if (t != null) {
            return SymbolInfo.resolveElement(t.getFile(), t.getOffset(), false, 2, null);
        }
        return null;
    }

    public List<PsiElement> getDeclarationElements() {
        List<PsiElement> result = new ArrayList<>();

        for (ReferenceTarget t : declarations) {
            PsiElement e = SymbolInfo.resolveElement(t.getFile(), t.getOffset(), false, 2, null);
            if (e != null) {
                result.add(e);
            }
        }

        return result;
    }

    public PsiElement getSingleReference() {
        ReferenceTarget t = CollectionsKt.singleOrNull(references);
        if (t != null) {
            return SymbolInfo.resolveElement(t.getFile(), t.getOffset(), false, 2, null);
        }
        return null;
    }

    public List<PsiElement> getReferenceElements() {
        List<PsiElement> result = new ArrayList<>();

        for (ReferenceTarget t : references) {
            PsiElement e = SymbolInfo.resolveElement(t.getFile(), t.getOffset(), false, 2, null);
            if (e != null) {
                result.add(e);
            }
        }

        return result;
    }

    @Override
    public boolean isValidResult() {
        return true;
    }
}
