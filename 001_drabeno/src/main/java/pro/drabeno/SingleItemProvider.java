package pro.drabeno;

public interface SingleItemProvider extends ElementSource {

    public FunctionBodyHolder getItem();

}
