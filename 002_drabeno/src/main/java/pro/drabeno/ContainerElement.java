package pro.drabeno;

import java.util.List;

public interface ContainerElement extends BashMarkerBase {
    List<BashMarkerBase> getChildren();
}
