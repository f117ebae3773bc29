/*
 * Holds five constant int arrays of identifiers, two to twelve entries long. ATTRS_SET_A and
 * ATTRS_SET_E share their first value.
 */
package unnamed;

public final class StyleableAttrs {
    public static final int[] ATTRS_SET_A = {16843173, 16843551, 16844359, 2130968643, 2130969421};

    public static final int[] ATTRS_SET_B = {2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254};

    public static final int[] ATTRS_SET_C = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969245, 2130969255,
            2130969256, 2130969257, 2130970588};

    public static final int[] ATTRS_SET_D = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] ATTRS_SET_E = {16843173, 16844052};
}
