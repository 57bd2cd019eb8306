// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String text() { return text; }
    public String key() { return key; }
    public Object[] args() { return args; }
    public List<ChatFormatting> formats() { return formats; }

    @Override
    public String getString() {
        // A translatable part gives its en_us template with no arguments filled in, so "%s"
        // markers stay in the text. The game puts each argument's string into the template.
        StringBuilder b = new StringBuilder(key != null ? Language.EN_US.getOrDefault(key, key) : text);
        for (Component s : siblings) b.append(s.getString());
        return b.toString();
    }
    @Override public List<Component> m_7360_() { return siblings; }
    @Override public MutableComponent m_6881_() {
        MutableComponent c = m_6879_();
        for (Component s : siblings) c.siblings.add(s.m_6881_());
        return c;
    }
    @Override public MutableComponent m_6879_() {
        MutableComponent c = new MutableComponent(text, key, args.clone());
        c.formats.addAll(formats);
        return c;
    }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public MutableComponent m_130940_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) formats.clear();
        else if (format.m_126664_()) { formats.removeIf(ChatFormatting::m_126664_); formats.add(format); }
        else if (!formats.contains(format)) formats.add(format);
        return this;
    }
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    /** The host's language: every assets/<ns>/lang/en_us.json on the class path. */
    private static final class Language {
        static final java.util.Map<String, String> EN_US = new java.util.HashMap<>();
        static {
            net.minecraft.server.WorldLoader.readJson("assets", "lang").forEach((id, json) -> {
                if (id.m_135815_().equals("en_us")) json.entrySet().forEach(e -> EN_US.put(e.getKey(), e.getValue().getAsString()));
            });
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.text, text) && java.util.Objects.equals(c.key, key)
                && Arrays.deepEquals(c.args, args) && c.siblings.equals(siblings) && c.formats.equals(formats);
    }
    @Override public int hashCode() { return java.util.Objects.hash(text, key, siblings, formats) + Arrays.deepHashCode(args); }
    @Override public String toString() {
        return (key != null ? "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" : "literal{" + text + "}")
                + (siblings.isEmpty() ? "" : ", siblings=" + siblings);
    }
}
