package pro.drabeno;

import java.util.List;

public interface BashTreeNode extends BashNode {
    @Override
    List<BashNode> getSubExpressions();

    BashNode getPrevious();

    BashNode getNext();
}
