package pro.drabeno;

public interface PipelineElement extends BashMarkerBase {

    List<BashMarkerBase> getOperands();
}
