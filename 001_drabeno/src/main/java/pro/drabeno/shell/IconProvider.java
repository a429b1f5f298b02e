/*
 * Chooses the icon for a ShellPage variable: a base icon from its kind, then up to two overlays
 * for read-only and marker state layered on top of it.
 */
package pro.drabeno.shell;

import com.intellij.icons.AllIcons;
import com.intellij.util.PlatformIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashIcons;
import pro.drabeno.LayeredIcons;
import pro.drabeno.ShellNameRules;

public final class IconProvider {
   @NotNull
   public static final IconProvider INSTANCE = new IconProvider();

   private IconProvider() {
   }

   @NotNull
   public final Icon getVariableIcon(@NotNull ShellPage tab) {
      // Arrays take precedence: an array whose name also passes isParameterName still gets the
      // array icon, and only non-arrays are split into parameter and plain value icons.
      Icon icon;
      if (tab.isArray()) {
         icon = AllIcons.Debugger.Db_array;
         return this.applyModifiers(icon, tab);
      } else {
         if (ShellNameRules.INSTANCE.isParameterName(tab.getName())) {
            icon = PlatformIcons.PARAMETER_ICON;
         } else {
            icon = AllIcons.Debugger.Value;
         }

         return this.applyModifiers(icon, tab);
      }
   }

   /**
    * Overlays nest rather than merge: a read-only variable with a marker yields a layered icon
    * whose base is itself the base-plus-FinalMark layer, with the marker overlay drawn last.
    */
   private final Icon applyModifiers(Icon baseIcon, ShellPage tab) {
      Icon result = baseIcon;
      Icon[] layers;
      if (tab.isReadOnly()) {
         layers = new Icon[2];
         layers[0] = result;
         layers[1] = AllIcons.Nodes.FinalMark;
         result = (Icon)LayeredIcons.createLayeredIcon(layers);
      }

      if (tab.hasMarker()) {
         layers = new Icon[2];
         layers[0] = result;
         layers[1] = BashIcons.MARKER_OVERLAY;
         result = (Icon)LayeredIcons.createLayeredIcon(layers);
      }

      return result;
   }
}
