/*
 * Singleton helper for Bats test support. It locates the plugin host's root directory in the local
 * file system and checks whether a file lies strictly beneath it. It also tests a command for a
 * fixed marker name, and maps a command statement in a Bats file to the test declaration it names.
 */
package pro.drabeno.shell;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.io.IOException;

import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.NamedValueHolder;
import pro.drabeno.PluginHost;
import pro.drabeno.shell.testrunner.bats.BatsFileChecker;

public final class BatsRunnerHelper {

    private BatsRunnerHelper() {
    }

    public final VirtualFile findRootFile() {
        VirtualFile file;
        try  {
            // An IOException from the path lookup is caught and treated like a missing root, so
            // the method returns null.
            file = LocalFileSystem.getInstance().findFileByNioFile(PluginHost.INSTANCE.getRootPath());
        } catch (IOException ignored) {
            file = null;
        }

        return file;
    }

    public final boolean isInRoot(VirtualFile file) {
        // The root is looked up again on every call; nothing is cached.
        VirtualFile rootFile = this.findRootFile();
        // The ancestor test is strict, so the root itself counts as outside. When the root cannot
        // be found, every file counts as outside.
        return rootFile != null && VfsUtilCore.isAncestor(rootFile, file, true);
    }

    public final boolean hasMarker(SimpleCommandStatement statement) {
        return statement.isCommandNamed(marker);
    }

    public final NamedDeclaration findTestSuite(SimpleCommandStatement statement) {
        // A file that is not a Bats file returns null at once, before any lookup.
        if (!BatsFileChecker.isBatsFile(statement.getContainingFile())) {
            return null;
        } else {
            NamedValueHolder valueHolder = statement.getValueHolder();
            // Each step can end in null: there is no value holder, no declaration is found, the
            // declaration is not a NamedDeclaration, or it is not a test definition. Only a
            // declaration that passes every step is returned.
            PsiElement declaration = valueHolder != null ? BatsFileChecker.findDeclaration((PsiElement)valueHolder) : null;
            NamedDeclaration namedDeclaration = declaration instanceof NamedDeclaration ? (NamedDeclaration)declaration : null;
            if (namedDeclaration == null) {
                return null;
            } else {
                NamedDeclaration value = namedDeclaration;
                return (value).isTestDefinition() ? value : null;
            }
        }
    }

    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final BatsRunnerHelper INSTANCE = new BatsRunnerHelper();
    /**
     * Command name that hasMarker compares against; it is built when the class loads.
     */
    private static final String marker;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // decodes the marker in place, one character per pass
        do {
            int mask;
            // The key for each position repeats every seven characters: the table value picked by
            // the index modulo 7 is XORed with a fixed value, and the character is XORed with the
            // result.
            switch (i % 7) {
                case 0:
                    mask = 7;
                    break;
                case 1:
                    mask = 127;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 30;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (96 ^ mask));
            i++;
        } while (i < chars.length);
        marker = new String(chars).intern();
    }
}
