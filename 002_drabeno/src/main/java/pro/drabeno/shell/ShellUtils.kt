package pro.drabeno.shell

class ShellUtils private constructor()
