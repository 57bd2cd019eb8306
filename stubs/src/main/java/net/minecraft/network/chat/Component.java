// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

public interface Component {
    /** The plain text: literal text, or a translatable part in en_us (its key where no language file names it), then the siblings. */
    String getString();
    List<Component> m_7360_();
    MutableComponent m_6881_();
    MutableComponent m_6879_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static Component m_130674_(String text) { return m_237113_(text); }

    class Serializer {
        public static String m_130703_(Component component) { return toJson(component).toString(); }

        private static JsonElement toJson(Component c) {
            MutableComponent m = c instanceof MutableComponent mc ? mc : c.m_6881_();
            JsonObject o = new JsonObject();
            if (m.key() != null) {
                o.addProperty("translate", m.key());
                if (m.args().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args()) with.add(a instanceof Component ac ? toJson(ac) : new com.google.gson.JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", m.text());
            }
            for (net.minecraft.ChatFormatting f : m.formats()) {
                if (f.m_126664_()) o.addProperty("color", f.m_126666_());
                else o.addProperty(f.m_126666_(), true);
            }
            if (!m.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component s : m.m_7360_()) extra.add(toJson(s));
                o.add("extra", extra);
            }
            return o;
        }

        public static MutableComponent m_130701_(String json) {
            try {
                return fromJson(JsonParser.parseString(json));
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    MutableComponent c = fromJson(x);
                    if (first == null) first = c; else first.m_7220_(c);
                }
                return first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("text")) {
                c = m_237113_(o.get("text").getAsString());
            } else if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        MutableComponent a = fromJson(with.get(i));
                        args[i] = a.m_7360_().isEmpty() && a.key() == null && a.formats().isEmpty() ? a.text() : a;
                    }
                }
                c = m_237110_(o.get("translate").getAsString(), args);
            } else {
                throw new com.google.gson.JsonParseException("Don't know how to turn " + e + " into a Component");
            }
            if (o.has("color")) {
                // Only color names known to ChatFormatting are kept. A hex color such as "#FF0000"
                // is dropped here, though the game accepts it. Other style keys, such as click and
                // hover events or font, are also ignored.
                net.minecraft.ChatFormatting f = net.minecraft.ChatFormatting.m_126657_(o.get("color").getAsString());
                if (f != null) c.m_130940_(f);
            }
            for (net.minecraft.ChatFormatting f : net.minecraft.ChatFormatting.values()) {
                if (!f.m_126664_() && o.has(f.m_126666_()) && o.get(f.m_126666_()).getAsBoolean()) c.m_130940_(f);
            }
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromJson(x));
            return c;
        }
    }
}
