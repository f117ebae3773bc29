// Stand-in for UpdateAppUtils' UiConfig (com.teprinciple:updateapputilsx, not served): the look
// of the update dialog. Unset (null) fields keep the dialog's defaults.
package unnamed;

public final class bw4 {
    /** Dialog style name, e.g. "PLENTIFUL". */
    public String a;
    /** Title text size in sp. */
    public Float d;
    /** Title text colour. */
    public Integer e;
    /** Update button colour. */
    public Integer g;
    /** Update button text. */
    public CharSequence p;
    /** Cancel button text. */
    public CharSequence q;
}
