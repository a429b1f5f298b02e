package pro.drabeno;

public interface ForClauseVisitable extends ResolveScoped {

    List<BashRefProvider> getWords();
}
