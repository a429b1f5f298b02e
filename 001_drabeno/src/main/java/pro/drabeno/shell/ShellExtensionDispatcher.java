/*
 * Sends shell PSI queries to the first registered ShellExtension that claims the command. Each
 * public method first checks an element's validity. It then turns a PSI element into a
 * CommandElement through ShellServices and scans the extension point's list in order. The first
 * extension whose matches accepts the pair gets the call. An invalid input or no matching
 * extension gives false or null. The single INSTANCE and the extension point are set up once in
 * the static initializer.
 */
package pro.drabeno.shell;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import pro.drabeno.CommandElement;

public final class ShellExtensionDispatcher {

    static final ShellExtensionDispatcher INSTANCE;

    private static final ExtensionPointName<ShellExtension> EXTENSION_POINT;

    static {
        // The name must be restored before the extension point is created from it, so the order of
        // this block matters.
        String extensionPointName = decode("");
        INSTANCE = new ShellExtensionDispatcher();
        EXTENSION_POINT = ExtensionPointName.Companion.create(extensionPointName);
    }

    private ShellExtensionDispatcher() {}

    // Restores an encoded string by XOR-ing each char with a position-dependent key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 27;
                    break;
                case 4:
                    key = 1;
                    break;
                case 5:
                    key = 32;
                    break;
                default:
                    key = 84;
                    break;
            }
            // XOR undoes itself, so running the same key sequence again gives back the input; the
            // key pattern repeats every seven characters.
            chars[i] = (char) (chars[i] ^ (119 ^ key));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public final boolean checkRelation(
        PsiElement containsElement,
        PsiElement element
    ) {
        // An invalid container is rejected before any conversion, so extensions in this method get
        // only live PSI.
        if (!containsElement.isValid()) {
            return false;
        }
        CommandElement commandElement = ShellServices.INSTANCE.toCommandElement(containsElement);
        ShellExtension extension = EXTENSION_POINT.getExtensionList().stream()
            .filter(it -> it.matches(commandElement, containsElement))
            .findFirst()
            .orElse(null);
        if (extension == null) {
            return false;
        }
        // Only the first matching extension decides; later extensions that would also match are
        // never asked.
        return extension.isRelated(commandElement, containsElement, element);
    }

    public final ResolveState2 resolveReference(PsiElement commandElement, PsiElement element) {
        // Unlike checkRelation, this checks the validity of the target element, not of the command
        // element.
        if (!element.isValid()) {
            return null;
        }
        CommandElement shellCommandElement = ShellServices.INSTANCE.toCommandElement(commandElement);
        ShellExtension extension = EXTENSION_POINT.getExtensionList().stream()
            .filter(it -> it.matches(shellCommandElement, commandElement))
            .findFirst()
            .orElse(null);
        if (extension == null) {
            return null;
        }
        return extension.resolve(commandElement.getProject(), shellCommandElement, commandElement, element);
    }

    public final boolean hasBinding(PsiElement element) {
        if (!element.isValid()) {
            return false;
        }
        CommandElement commandElement = ShellServices.INSTANCE.toCommandElement(element);
        ShellExtension extension = EXTENSION_POINT.getExtensionList().stream()
            .filter(it -> it.matches(commandElement, element))
            .findFirst()
            .orElse(null);
        if (extension == null) {
            return false;
        }
        return extension.hasBinding(commandElement, element);
    }

}
