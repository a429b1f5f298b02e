package pro.drabeno;

import java.util.List;

public interface ShellModel extends BashPsiElement {
    ShellNode getDescriptor();

    List<BashScopeOwner> getChildElements();

    ShellParameterExpansion getSettings();

    ShellScriptElements getScriptElements();
}
