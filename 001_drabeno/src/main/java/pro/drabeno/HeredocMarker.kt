package pro.drabeno

/** A heredoc marker as written after `<<` or `<<-`; [ignoreTabs] is set for `<<-`. */
class HeredocMarker(val text: String, val ignoreTabs: Boolean)
