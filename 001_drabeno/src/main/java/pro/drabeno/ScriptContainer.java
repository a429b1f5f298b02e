package pro.drabeno;

import java.util.List;

public interface ScriptContainer extends SymbolsOwner, ShellElementMarker {
    BashSyntaxMarker2 getHeader();

    List<ShellMarker> getEntries();
}
