/*
 * Keeps a fixed array of eleven Kotlin class objects for shell PSI element types, built once at
 * class load. getClasses hands out that same array rather than a copy, so a caller that writes
 * into it changes what every later caller sees.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import pro.drabeno.ShellBlockElement;
import pro.drabeno.ArgumentElement;
import pro.drabeno.ResolveScoped;
import pro.drabeno.BashCompositeElement;
import pro.drabeno.ArithmeticExpansion;
import pro.drabeno.ShellSpecialMarker;
import pro.drabeno.ShellBlockHolder;
import pro.drabeno.BashElementPair;
import pro.drabeno.BashCommand;
import pro.drabeno.BashArithmeticElement;
import pro.drabeno.BashFile;

public final class PsiElementClasses {

    /**
     * Order is the declaration order below, from ShellBlockElement through BashFile; any caller
     * that relies on position depends on it.
     */
    private static final KClass<? extends PsiElement>[] classes = new KClass[]{Reflection.getOrCreateKotlinClass(ShellBlockElement.class), Reflection.getOrCreateKotlinClass(ArgumentElement.class), Reflection.getOrCreateKotlinClass(ResolveScoped.class), Reflection.getOrCreateKotlinClass(BashCompositeElement.class), Reflection.getOrCreateKotlinClass(ArithmeticExpansion.class), Reflection.getOrCreateKotlinClass(ShellSpecialMarker.class), Reflection.getOrCreateKotlinClass(ShellBlockHolder.class), Reflection.getOrCreateKotlinClass(BashElementPair.class), Reflection.getOrCreateKotlinClass(BashCommand.class), Reflection.getOrCreateKotlinClass(BashArithmeticElement.class), Reflection.getOrCreateKotlinClass(BashFile.class)};

    public static final KClass[] getClasses() {
        return classes;
    }
}
