// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.util;

public class Mth {
    public static final float f_144830_ = (float) Math.PI;
    public static final float f_144831_ = (float) (Math.PI / 2);
    public static final float f_144832_ = (float) (Math.PI * 2);
    public static final float f_13994_ = (float) (Math.PI / 180.0);
    public static final float f_144835_ = 1.0E-5F;

    /**
     * This uses exact Math.sin and Math.cos, while Minecraft reads sine values from a lookup
     * table, so results can differ in the last digits.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14116_(float a) { return (float) Math.sqrt(a); }
    public static int m_14143_(float v) { return (int) Math.floor(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static long m_14134_(double v) { return (long) Math.floor(v); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static float m_14154_(float v) { return Math.abs(v); }
    public static int m_14040_(int v) { return Math.abs(v); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
    public static double m_14175_(double deg) {
        double d = deg % 360.0D;
        if (d >= 180.0D) d -= 360.0D;
        if (d < -180.0D) d += 360.0D;
        return d;
    }
    public static int m_14098_(int deg) {
        int d = deg % 360;
        if (d >= 180) d -= 360;
        if (d < -180) d += 360;
        return d;
    }
    public static float m_14118_(float from, float to) { return m_14177_(to - from); }
    /** Turns from a toward b, by at most max degrees. */
    public static float m_14148_(float a, float b, float max) {
        float d = m_14118_(a, b);
        return a + m_14036_(d, -max, max);
    }
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
    /**
     * This uses exact Math.atan2, while Minecraft's version is a table-based approximation, so
     * angles can differ slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double m_14005_(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    public static float m_14187_(float v) { return v - (float) Math.floor(v); }
    public static double m_14185_(double v) { return v - Math.floor(v); }
    public static double m_144952_(double v) { return v * v; }
    public static float m_144952_(float v) { return v * v; }
    public static int m_216271_(RandomSource r, int min, int max) { return min >= max ? min : r.m_188503_(max - min + 1) + min; }
    public static float m_216283_(RandomSource r, float min, float max) { return min >= max ? min : r.m_188501_() * (max - min) + min; }
    public static double m_14064_(RandomSource r, double min, double max) { return min >= max ? min : r.m_188500_() * (max - min) + min; }
    public static boolean m_14082_(double a, double b) { return Math.abs(b - a) < 1.0E-5F; }
    public static double m_184655_(double v, double min, double max) { return m_14008_(v, min, max); }
    public static double m_14112_(double v, double a, double b) { return (v - a) / (b - a); }
}
