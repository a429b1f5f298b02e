/*
 * Looks up a shell inspection in the current project profile by a tool name set once in the static
 * initializer. findUnwrappedTool asks the profile for the unwrapped tool at the anchor and returns
 * it only when it is a BashInspection.
 */
package pro.drabeno;

import com.intellij.codeInspection.InspectionProfileEntry;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;
import com.intellij.psi.PsiElement;

public final class InspectionLookup {

    /**
     * Short name of the inspection tool to look up. It is set once, when the class loads.
     */
    private static final String toolName;

    static {
        // Decodes the stored tool name.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 50;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 6;
                    break;
                case 4:
                    mask = 100;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 13;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (114 ^ mask));
            index++;
        } while (index < chars.length);
        toolName = new String(chars).intern();
    }

    public static final BashInspection findUnwrappedTool(PsiElement anchor) {
        // Uses the profile of the anchor's project, so the result follows that project's
        // inspection settings.
        var inspectionProfile = InspectionProjectProfileManager.getInstance(
                anchor.getProject()).getCurrentProfile();

        // Passing the anchor lets the profile apply settings scoped to the element's location.
        InspectionProfileEntry tool = inspectionProfile.getUnwrappedTool(toolName, anchor);

        // Returns null when the profile has no such tool or the tool has a different type.
        if (tool instanceof BashInspection inspection) {
            return inspection;
        }

        return null;
    }
}
