package pro.drabeno;

public interface PosixIfStatement extends CompoundElement {

    List<ShellStatement> getFragmentList();

    List<ElementModel> getRedirectList();

    ItemListHolder getElementName();

    BashFragmentsHolder getBody();
}
