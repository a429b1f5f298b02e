package pro.drabeno;

import java.util.List;

public interface ScriptContainer extends SymbolsOwner, Annotated {
    BashSyntaxMarker2 getHeader();

    List<ShellMarker> getEntries();
}
