/*
 * Type definition that hands its name and the instance from ShellSettingsHolder's companion to
 * AbstractTypeDefinition.
 */
package pro.drabeno.shell;

import pro.drabeno.ShellSettingsHolder;

public final class ShellTypeDefinition extends AbstractTypeDefinition {

    private static final String typeName = "".intern();

    public ShellTypeDefinition() {
        super(typeName, ShellSettingsHolder.Companion.getInstance());
    }


}
