/*
 * Looks up include references for a project file through the project's ShellDataSource and returns
 * them filtered, sorted or cached. filterItems and getCachedItems return null while the project is
 * in dumb mode. getCachedItems also logs and returns null for an invalid PSI file. getSortedItems
 * orders the data source's commands with IncludeRefIndexComparator. filterItems keeps the
 * variables whose PSI file passes the caller's predicate and orders them with
 * ReverseIntComparator. getCachedItems stores the result of CachedItemsProvider on the PSI file,
 * so repeated calls can reuse it.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import pro.drabeno.LogUtil;

public final class FileItemUtil {

    /**
     * Prefix of the message logged when getCachedItems meets an invalid file, built once at class
     * load by decode.
     */
    private static final String logPrefix = decode("", 12);

    private static List<IncludeRef> sortItems(Project project, VirtualFile forFile) {
        ShellDataSource dataSource = ShellDataSource
                .FACTORY.getInstance(project);

        List<IncludeRef> variables = dataSource.listCommands(forFile);

        // sortedWith returns a new list and leaves the data source's list in its own order.
        return CollectionsKt.sortedWith((Iterable)variables, new IncludeRefIndexComparator<Object>());
    }

    public static List<IncludeRef> filterItems(
            Project project,
            VirtualFile forFile,
            Function1<? super PsiFile , Boolean> filter) {

        // Index-based data cannot be read in dumb mode, so callers get null rather than an empty
        // list and must check for it.
        if (DumbService.Companion.isDumb(project)) {
            return null;
        }

        List result = new ArrayList();
        ShellDataSource dataSource = ShellDataSource
                .FACTORY.getInstance(project);

        Iterable filters = (Iterable) dataSource.listVariables(forFile);
        Iterator iterator = filters.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();

            IncludeRef ref = (IncludeRef)element;
            // The predicate sees each reference's PSI file, and kept items stay in data-source
            // order until the sort below.
            if (filter.invoke(ref.getPsiFile())) {
                result.add(element);
            }
        }

        // A list of zero or one item is already in order, so the sort is skipped.
        if (result.size() > 1) {
            CollectionsKt.sortWith(result, (Comparator)(new ReverseIntComparator()));
        }

        return result;
    }

    public static List filterItems$default(
            Project project,
            VirtualFile forFile,
            Function1 filter,
            int mask, Object unused)
    {
        // Bit value 4 in mask marks the filter as not supplied, and acceptAll then keeps every
        // item; no other bit and not the last parameter are read here.
        if ((mask & 4) != 0) {
            filter = (Function1<PsiFile, Boolean>) FileItemUtil::acceptAll;
        }

        return filterItems(project, forFile, filter);
    }

    public static List<IncludeRef> getCachedItems(
            Project project,
            PsiFile psiFile,
            VirtualFile file) {
        if (DumbService.Companion.isDumb(project)) {
            return null;
        }

        // Cached values are stored on the PSI file, so an invalid file is logged by name after
        // logPrefix and answered with null.
        if (!psiFile.isValid()) {
            LogUtil.log(BashLogHolder.getLogger(),  (logPrefix + psiFile.getName()), (Throwable)null, 2, (Object)null);

            return null;
        } else {
            // CachedItemsProvider computes the list on the first request, and the stored value is
            // reused while that provider's dependencies stay unchanged.
            return (List)CachedValuesManager.getCachedValue(
                    (PsiElement)psiFile, (CachedValueProvider)(new CachedItemsProvider(project, psiFile ,file)));
        }
    }

    private static boolean acceptAll(PsiFile file) {
        return true;
    }

    public static List getSortedItems(Project project, VirtualFile forFile) {
        return sortItems(project, forFile);
    }

    // Reverses the XOR obfuscation of a string constant.
    private static String decode(String encoded, int key) {
        // Each char is XORed with key XOR a mask chosen by index mod 7, so the same key applied
        // twice restores the text.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 70;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 77;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
