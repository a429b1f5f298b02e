package pro.drabeno

import javax.swing.table.DefaultTableCellRenderer

/** Renders a cell that holds a path, as the path's text. */
class PathCellRenderer : DefaultTableCellRenderer()
