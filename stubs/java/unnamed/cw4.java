// Stand-in for UpdateAppUtils' UpdateConfig (com.teprinciple:updateapputilsx, not served): how
// the update is offered and downloaded.
package unnamed;

public final class cw4 {
    /** Always show the dialog, even for a version already offered. */
    public boolean b;
    /** Show the dialog this time, even for a version already offered. */
    public boolean c;
    /** Show the download in a notification. */
    public boolean d = true;
    /** Forced update: no cancel button, closing the dialog leaves the app. */
    public boolean e;
    /** Show a toast when the download starts. */
    public boolean i = true;
    /** Download over Wi-Fi only. */
    public boolean j;
    /** Drawable resource of the dialog header; 0 for none. */
    public int k;
    /** Version name on the server; keys the "already offered" flag. */
    public String n = "";
}
