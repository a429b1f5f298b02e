/*
 * Decides whether a PSI element is accepted by any registered ShellElementAcceptor extension,
 * using the nearest enclosing StatementContainer as context. The static initializer decodes the
 * extension point name, then creates the singleton INSTANCE and the extension point, so both exist
 * before isAcceptedByExtension runs. An element outside every StatementContainer is never
 * accepted.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.StatementContainer;

public final class ShellExtensionMatcher {
    static final ShellExtensionMatcher INSTANCE;
    private static final ExtensionPointName<ShellElementAcceptor> extensionPoint;

    public final boolean isAcceptedByExtension(PsiElement psi) {
        // Passing false makes the search start at psi itself, so psi can serve as its own
        // container.
        StatementContainer parentOfType = PsiTreeUtil.getParentOfType(psi, StatementContainer.class, false);
        if (parentOfType == null) {
            return false;
        }
        StatementContainer statementContainer = parentOfType;
        ExtensionPointName<ShellElementAcceptor> extensionPoint = ShellExtensionMatcher.extensionPoint;
        // findFirstSafe stops at the first acceptor that returns true, and a non-null result means
        // at least one extension matched.
        ShellElementAcceptor findFirstSafe = extensionPoint.findFirstSafe(extension -> acceptsElement(statementContainer, psi, extension));
        return findFirstSafe != null;
    }

    private static final boolean acceptsElement(StatementContainer statementContainer, PsiElement psiElement, ShellElementAcceptor acceptor) {
        return acceptor.accepts(statementContainer, psiElement);
    }

    private ShellExtensionMatcher() {
    }

    static {
        // the extension point name is stored XOR-encoded
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 27;
                    break;
                case 4:
                    key = 53;
                    break;
                case 5:
                    key = 99;
                    break;
                default:
                    key = 46;
                    break;
            }
            // Each character is XORed with 96 ^ key, where the key cycles through seven values by
            // position.
            chars[i] = (char) (chars[i] ^ (96 ^ key));
            i++;
        }
        String name = new String(chars).intern();
        INSTANCE = new ShellExtensionMatcher();
        extensionPoint = ExtensionPointName.Companion.create(name);
    }
}
