// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft;

public class Util {
    public static long m_137550_() { return System.nanoTime() / 1000000L; }
    public static long m_137569_() { return System.nanoTime(); }
    public static <T> T m_137469_(T object, java.util.function.Consumer<T> init) { init.accept(object); return object; }
}
