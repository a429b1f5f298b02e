package pro.drabeno;

public interface NamedShellItem extends BashPsiElement {
    String getItemName();
}
