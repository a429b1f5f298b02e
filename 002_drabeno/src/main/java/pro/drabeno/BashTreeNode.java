package pro.drabeno;

import java.util.List;

public interface BashTreeNode extends BashNode {
    @Override
    List<BashNode> getChildren();

    BashNode getPrevious();

    BashNode getNext();
}
