package pro.drabeno;

import java.util.List;

public interface CommandElement extends SymbolsOwner {

    ShellPsiProvider getCommandName();

    List<BashStatement> getWords();
}
