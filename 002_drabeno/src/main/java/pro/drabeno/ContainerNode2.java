package pro.drabeno;

import java.util.List;

public interface ContainerNode2 extends BashNode {
    @Override
    List<BashNode> getNestedNodes();
}
