package pro.drabeno;

public interface BashDescriptorProvider extends AssignmentTarget {

    BashSyntaxMarker getDescriptor();
}
