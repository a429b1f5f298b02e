package pro.drabeno;

public interface NamedShellItem extends BashPsiElement, NamedValue {
    String getLabelText();
}
