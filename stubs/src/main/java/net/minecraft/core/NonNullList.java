// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E def;
    protected NonNullList(List<E> list, E def) { this.list = list; this.def = def; }
    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }
    public static <E> NonNullList<E> m_122780_(int size, E def) { List<E> l = new ArrayList<>(); for (int i = 0; i < size; i++) l.add(def); return new NonNullList<>(l, def); }
    public E get(int i) { return list.get(i); }
    /**
     * There is no null check here; the host's set and add reject null with a NullPointerException.
     */
    public E set(int i, E e) { return list.set(i, e); }
    public void add(int i, E e) { list.add(i, e); }
    public E remove(int i) { return list.remove(i); }
    public int size() { return list.size(); }
    public void clear() { if (def == null) list.clear(); else for (int i = 0; i < list.size(); i++) list.set(i, def); }
}
