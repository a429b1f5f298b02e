package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pro.drabeno.AssignmentElement;
import pro.drabeno.BashFile;
import pro.drabeno.FunctionDefinition;
import pro.drabeno.GenericCommandDirective;
import pro.drabeno.ShellTokenTypes;
import pro.drabeno.WordLeaf;

/**
 * Finds the functions that completion offers (a variable use resolves through the code's resolver,
 * ShellPolyVariantReference, a function name through FunctionResolver, and completion offers variables through
 * VariableCompletionCollector). The files searched are the reference's file, the
 * files it sources (`source`/`.`, followed on, the last include first), then the project's files that source it, as
 * FileItemUtil lists these links from the include index, through the project's ShellDataSource. A variable declared by
 * `local`, `declare` or `typeset` inside a function is local to that function: inside it, it shadows the globals of the
 * same name; outside it, it is not seen. Otherwise the last declaration before the reference in its own file wins,
 * else the first one of the other files.
 */
public final class ShellDeclarations {
    private ShellDeclarations() {
    }

    /** The file, the files it sources (transitively), then the files of its project that source it. */
    public static List<PsiFile> searchedFiles(PsiFile file) {
        Set<PsiFile> files = new LinkedHashSet<>();
        addSourced(file, files);
        VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
        if (virtualFile == null) return new ArrayList<>(files);
        List<IncludeRef> includers = FileItemUtil.filterItems(file.getProject(), virtualFile, includer -> true);
        for (IncludeRef includer : includers == null ? List.<IncludeRef>of() : includers) addSourced(includer.getPsiFile(), files);
        return new ArrayList<>(files);
    }

    private static void addSourced(PsiFile file, Set<PsiFile> files) {
        if (!files.add(file)) return;
        for (PsiFile sourced : sourcedFiles(file)) addSourced(sourced, files);
    }

    /** The files that the file's `source` commands name, the last one first. */
    public static List<PsiFile> sourcedFiles(PsiFile file) {
        PsiFile original = file.getOriginalFile();
        VirtualFile virtualFile = original.getVirtualFile();
        List<IncludeRef> includes = virtualFile == null ? null : FileItemUtil.getCachedItems(file.getProject(), original, virtualFile);
        List<PsiFile> files = new ArrayList<>();
        for (IncludeRef include : includes == null ? List.<IncludeRef>of() : includes) files.add(include.getPsiFile());
        return files;
    }

    /** The shell files of the project: the folder of the file, with its sub-folders. */
    public static List<PsiFile> projectFiles(PsiFile file) {
        List<PsiFile> files = new ArrayList<>();
        PsiDirectory root = file.getOriginalFile().getContainingDirectory();
        if (root != null) collect(root, files);
        return files;
    }

    private static void collect(PsiDirectory directory, List<PsiFile> files) {
        for (PsiFile file : directory.getFiles()) {
            if (file instanceof BashFile) files.add(file);
        }
        for (PsiDirectory sub : directory.getSubdirectories()) collect(sub, files);
    }

    /**
     * Whether a `local`, `declare` or `typeset` command of the function itself (not of a function nested in it) declares
     * the name at the offset or by it (the declaration ends there: a use in its own value is not inside it), with a value
     * or without.
     */
    static boolean declaresLocal(FunctionDefinition function, String name, int offset) {
        for (PsiElement element : PsiTreeUtil.findChildrenOfAnyType(function, AssignmentElement.class, WordLeaf.class)) {
            String declared = element instanceof AssignmentElement ? nameOf(element)
                    : ShellSymbolReferenceContributor.declaredName(element) ? element.getText() : null;
            if ((element.getTextRange().getEndOffset() <= offset || element.getTextOffset() == offset) && name.equals(declared)
                    && isLocalCommand(element)
                    && PsiTreeUtil.getParentOfType(element, FunctionDefinition.class) == function) return true;
        }
        return false;
    }

    /** The last declaration before the place in its own file, else the first one in the other files. */
    private static List<PsiElement> pick(PsiElement place, List<PsiElement> declarations) {
        PsiFile file = place.getContainingFile();
        PsiElement best = null;
        for (PsiElement declaration : declarations) {
            if (declaration.getContainingFile() == file && declaration.getTextOffset() <= place.getTextOffset()) best = declaration;
        }
        if (best == null) {
            for (PsiElement declaration : declarations) {
                if (declaration.getContainingFile() != file) {
                    best = declaration;
                    break;
                }
            }
        }
        if (best == null && !declarations.isEmpty()) best = declarations.get(0);
        return best == null ? List.of() : List.of(best);
    }

    /** The named elements of the class in the searched files, in file and text order. */
    private static List<PsiElement> declarations(PsiFile file, Class<? extends PsiNamedElement> type, String name) {
        List<PsiElement> found = new ArrayList<>();
        for (PsiFile searched : searchedFiles(file)) {
            for (PsiNamedElement element : PsiTreeUtil.findChildrenOfType(searched, type)) {
                if (name.equals(nameOf(element))) found.add(element);
            }
        }
        return found;
    }

    /**
     * The variable an element uses, for the annotator: its name and range (packed, start in the upper half), and
     * whether the declaration it resolves to is global or local to a function; null where the element holds no
     * variable reference, and for an assignment, whose reference writes the variable.
     */
    public static ResolveState2 variableInfo(PsiElement element) {
        if (element instanceof AssignmentElement) return null;
        for (PsiReference reference : element.getReferences()) {
            if (!(reference instanceof VariableReference variable) || reference instanceof FunctionReference) continue;
            String name = variable.getValue();
            PsiElement declaration = variable.resolve();
            ReferenceTarget target = declaration == null ? null
                    : localOwner(declaration) == null ? ReferenceTarget.GlobalVariable : ReferenceTarget.LocalVariable;
            TextRange range = element.getTextRange();
            long packed = (long) range.getStartOffset() << 32 | range.getEndOffset();
            return new ResolveState2(name, packed, -1L, -1L, null, -1L, false, target, packed);
        }
        return null;
    }

    /** The declaration that the element's variable reference leads to, or null where it leads to none. */
    public static PsiElement findDeclaration(PsiElement element) {
        for (PsiReference reference : element.getReferences()) {
            if (reference instanceof VariableReference && !(reference instanceof FunctionReference)) return reference.resolve();
        }
        return null;
    }

    /** The declared name: a function's name, the word before an assignment's `=`, or a word a declaration command gives. */
    public static String nameOf(PsiElement declaration) {
        if (declaration instanceof WordLeaf) return declaration.getText();
        if (declaration instanceof AssignmentElement) {
            PsiElement first = declaration.getFirstChild();
            return first == null ? null : first.getText();
        }
        return declaration instanceof PsiNamedElement named ? named.getName() : null;
    }

    /** The leaf that holds the declared name: a name that a declaration command gives (`local NAME`) is one. */
    public static PsiElement nameLeaf(PsiElement declaration) {
        if (declaration instanceof FunctionDefinition function) return function.getNameToken();
        return PsiTreeUtil.getDeepestFirst(declaration);
    }

    /**
     * The function whose `local`, `declare` or `typeset` command declares the variable, or whose such command declared
     * its name before the assignment; null for a global.
     */
    public static FunctionDefinition localOwner(PsiElement declaration) {
        FunctionDefinition function = PsiTreeUtil.getParentOfType(declaration, FunctionDefinition.class);
        if (function == null || isLocalCommand(declaration)) return function;
        String name = nameOf(declaration);
        return name != null && declaresLocal(function, name, declaration.getTextOffset() - 1) ? function : null;
    }

    /** Whether the command right before the assignment or the word is `local`, or `declare` or `typeset` (without `-g`) in a function. */
    static boolean isLocalCommand(PsiElement declaration) {
        PsiElement holder = declaration instanceof WordLeaf ? declaration.getParent() : declaration;
        GenericCommandDirective directive = PsiTreeUtil.getPrevSiblingOfType(holder, GenericCommandDirective.class);
        if (directive == null || directive.getFirstChild() == null
                || directive.getFirstChild().getNode().getElementType() != ShellTokenTypes.DECLARATION_KEYWORD) return false;
        String keyword = directive.getText();
        // `declare -g`/`typeset -g` declares a global
        for (PsiElement option = directive.getNextSibling(); option != null && option != holder; option = option.getNextSibling()) {
            if (!keyword.equals("local") && option.getText().startsWith("-") && option.getText().contains("g")) return false;
        }
        return (keyword.equals("local") || keyword.equals("declare") || keyword.equals("typeset"))
                && PsiTreeUtil.getParentOfType(declaration, FunctionDefinition.class) != null;
    }
}
