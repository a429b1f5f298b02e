/*
 * Model element exposing a PsiElementProvider and a ZshParamModifier to callers.
 */
package pro.drabeno;

public interface ShellContextProvider extends ShellModelElement {
   PsiElementProvider getSettings();

   ZshParamModifier getProjectState();
}
