package pro.drabeno;

import java.util.List;

public interface ShellCompositeNode extends NestedCommandContainer {

    @Override
    List<NestedCommandContainer> getNestedCommands();

    NestedCommandContainer getFirstChild();

    NestedCommandContainer getLastChild();
}
