package pro.drabeno.shell;

import java.util.List;

import pro.drabeno.BashStatement;
import pro.drabeno.NamedDeclaration;

public interface ShellElementResolver2 {

    ExtensionRegistry DEFAULT_PROVIDER = ExtensionRegistry.INSTANCE;

    boolean isSupported(BashStatement bashStatement);

    NamedDeclaration findElement(BashStatement bashStatement);

    List<IncludeReference> collectItems(BashStatement bashStatement);
}
