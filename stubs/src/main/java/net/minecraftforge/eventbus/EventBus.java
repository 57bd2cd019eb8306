// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.function.Consumer;

/** Plain event bus: listeners by priority (then order of adding), cancel honoured. */
public class EventBus implements IEventBus {
    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type; // null: type unknown (lambda), found by trying
        final Consumer<Event> call;
        final Object owner;
        final Map<Class<?>, Boolean> accepts = new HashMap<>();

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, Object owner) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.call = call;
            this.owner = owner;
        }
    }

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus() {
        this("bus");
    }

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            }
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException ex) {
                    Throwable c = ex.getCause();
                    if (c instanceof RuntimeException r) throw r;
                    if (c instanceof Error err) throw err;
                    throw new RuntimeException(c);
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }, target));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        // Unlike Forge, which reads a lambda's event type from its generic signature when it is
        // added, the type is left null and learned in post for each event class: a mismatching
        // event makes the lambda's own argument cast throw, and that answer is cached in accepts.
        add(new Listener(priority, receiveCanceled, null, (Consumer<Event>) consumer, consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCanceled, eventType, (Consumer<Event>) consumer, consumer));
    }

    @Override
    public synchronized void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                if (l.type.isInstance(event)) l.call.accept(event);
                continue;
            }
            Boolean known = l.accepts.get(event.getClass());
            if (Boolean.FALSE.equals(known)) continue;
            try {
                dispatch(l, event);
                l.accepts.put(event.getClass(), Boolean.TRUE);
            } catch (ClassCastException ex) {
                if (known == null && thrownByLambdaFrame(ex)) {
                    l.accepts.put(event.getClass(), Boolean.FALSE);
                } else {
                    throw ex;
                }
            }
        }
        return event.isCanceled();
    }

    private static void dispatch(Listener l, Event event) {
        l.call.accept(event);
    }

    // The lambda's own cast of its argument fails in its (hidden) frame, right above dispatch.
    private static boolean thrownByLambdaFrame(ClassCastException ex) {
        StackTraceElement[] st = ex.getStackTrace();
        if (st.length == 0) return false;
        StackTraceElement top = st[0];
        if (top.getClassName().contains("$$Lambda")) return true;
        return top.getClassName().equals(EventBus.class.getName()) && top.getMethodName().equals("dispatch");
    }
}
