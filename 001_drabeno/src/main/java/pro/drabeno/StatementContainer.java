/*
 * Command element whose words are BashStatement items and whose command name is a
 * ShellPsiProvider.
 */
package pro.drabeno;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StatementContainer extends CommandElement {

    @NotNull
    @Override
    List<BashStatement> getWords();

    @NotNull
    @Override
    ShellPsiProvider getCommandName();
}
