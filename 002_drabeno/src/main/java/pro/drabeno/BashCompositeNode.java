package pro.drabeno;

import java.util.List;

public interface BashCompositeNode extends BashNode {

    @Override
    List<BashNode> getSubExpressions();
}
