package pro.drabeno;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemsOwner extends AssignmentTarget {
   @NotNull
   List<ShellBlockHolder> getItems();
}
