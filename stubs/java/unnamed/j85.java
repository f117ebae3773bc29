// Stand-in for UpdateAppUtils' UpdateAppUtils object (not served): holds the update on offer.
package unnamed;

public final class j85 {
    public static final j85 c = new j85();

    private final Info info = new Info();

    /** The update on offer; the dialog reads it when it opens. */
    public Info a() {
        return info;
    }

    public static final class Info {
        /** Title. */
        public CharSequence a = "";
        /** Release notes. */
        public CharSequence b = "";
        /** Apk download url. */
        public String c = "";
        public cw4 d = new cw4();
        public bw4 e = new bw4();
    }
}
