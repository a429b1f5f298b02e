package pro.drabeno;

import java.util.List;

public interface ShellElementContainer extends AssignmentTarget {
   List<SymbolsOwner> getSymbolsOwners();

   List<ShellFragment> getFragments();
}
