/*
 * Maps names of the form database_<suffix> to int resource ids, with values rising by one from
 * field to field. WordListActivity builds the field name from an intent extra and reads the value
 * by reflection, then opens it as a raw resource holding a word list. Because the lookup is by
 * string, renaming or removing a field still compiles but makes that lookup return -1.
 */
package com.miterix.pouranikovidhan;

public final class DatabaseResources {

    /**
     * The class only carries static constants and is never instantiated.
     */
    private DatabaseResources() {}

    /**
     * Each suffix here also names the SQLite database and table built for that list, e.g.
     * database_aa.
     */
    public static final int database_aa = 0x7f110000;
    public static final int database_astro_shastro = 0x7f110001;
    public static final int database_b = 0x7f110002;
    public static final int database_ch = 0x7f110003;
    public static final int database_chh = 0x7f110004;
    public static final int database_d = 0x7f110005;
    public static final int database_dd = 0x7f110006;
    public static final int database_dh = 0x7f110007;
    public static final int database_e = 0x7f110008;
    public static final int database_ee = 0x7f110009;
    public static final int database_g = 0x7f11000a;
    public static final int database_gh = 0x7f11000b;
    public static final int database_h = 0x7f11000c;
    public static final int database_i = 0x7f11000d;
    public static final int database_j = 0x7f11000e;
    public static final int database_k = 0x7f11000f;
    public static final int database_kh = 0x7f110010;
    public static final int database_l = 0x7f110011;
    public static final int database_m = 0x7f110012;
    public static final int database_n = 0x7f110013;
    public static final int database_o = 0x7f110014;
    public static final int database_oi = 0x7f110015;
    public static final int database_oo = 0x7f110016;
    public static final int database_ou = 0x7f110017;
    public static final int database_p = 0x7f110018;
    public static final int database_ph = 0x7f110019;
    public static final int database_r = 0x7f11001a;
    public static final int database_rri = 0x7f11001b;
    public static final int database_s = 0x7f11001c;
    public static final int database_sh = 0x7f11001d;
    public static final int database_shh = 0x7f11001e;
    public static final int database_t = 0x7f11001f;
    public static final int database_u = 0x7f110020;
    public static final int database_uu = 0x7f110021;
    public static final int database_v = 0x7f110022;
    public static final int database_z = 0x7f110023;
}
