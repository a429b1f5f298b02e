package pro.drabeno.shell

/** An extension of the plug-in's own point that [ShellExtensions] names; the code calls no member of it. */
interface ShellExtensionProvider
