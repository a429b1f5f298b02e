/*
 * Finds the first ShellSymbolResolver registered at the plug-in's extension point whose
 * isApplicable accepts a command, through the single shared INSTANCE.
 */
package pro.drabeno.shell;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;

import pro.drabeno.CommandElement;

/** Finds the registered ShellSymbolResolver that applies to a command, if any. */
public final class ShellSymbolResolverCompanion {
    public static final ShellSymbolResolverCompanion INSTANCE = new ShellSymbolResolverCompanion();
    private static final ExtensionPointName<ShellSymbolResolver> EXTENSION_POINT = ExtensionPointName.create("pro.drabeno.shell.ShellSymbolResolver");

    private ShellSymbolResolverCompanion() {
    }

    public ShellSymbolResolver forCommand(CommandElement command) {
        // When the extension point is not registered in the application's extension area, this
        // returns null without asking any resolver.
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(EXTENSION_POINT)) return null;
        // Resolvers are tried in extension order, and the result is null when none applies.
        return EXTENSION_POINT.findFirstSafe(resolver -> resolver.isApplicable(command));
    }
}
