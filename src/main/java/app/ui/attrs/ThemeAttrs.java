/*
 * Groups integer attribute ids into one fixed array per widget type.
 */
package app.ui.attrs;

public abstract class ThemeAttrs {
    /**
     * The array references are fixed, but their elements stay writable and are shared by all
     * callers; some ids, like 16843173, appear in more than one array.
     */
    public static final int[] TEXT_CELL_ATTRS = {16843173, 16843551, 16844359, 2130968633, 2130969367};
    public static final int[] CHECKBOX_ATTRS = {2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231};
    public static final int[] BUTTON_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969222, 2130969232, 2130969233, 2130969234, 2130970150};
    public static final int[] INDICATOR_ATTRS = {2130969230, 2130969231, 2130969233};
    public static final int[] VIEW_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IMAGE_ATTRS = {16843173, 16844052};
}
