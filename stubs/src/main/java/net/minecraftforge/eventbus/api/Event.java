// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    private boolean marked(Class<? extends Annotation> a) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(a)) return true;
        }
        return false;
    }

    public boolean isCancelable() { return marked(Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        // Only setCanceled(true) on a non-cancelable event throws, and it throws
        // IllegalStateException; Forge's event bus throws UnsupportedOperationException for either
        // value.
        if (cancel && !isCancelable()) {
            throw new IllegalStateException("Attempted to cancel an event that is not cancelable: " + getClass().getName());
        }
        canceled = cancel;
    }

    public boolean hasResult() { return marked(HasResult.class); }

    public Result getResult() { return result; }

    public void setResult(Result value) { result = value; }
}
