/*
 * Maps each Bash highlighting role to a colour fetched from ColorBadgeButton on every access, so
 * nothing is cached here.
 */
package pro.drabeno

import java.awt.Color

internal object BashColors {

    val keywordColor: Color
        get() = ColorBadgeButton.getDefaultColor()

    val stringColor: Color
        get() = ColorBadgeButton.getTextColor()

    val commentColor: Color
        get() = ColorBadgeButton.getBackgroundColor()

    val variableColor: Color
        get() = ColorBadgeButton.getBorderColor()
}
