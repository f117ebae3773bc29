package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An SSML element (prosody, voice, break ...): its name, its text and its attributes. Subclasses
 * keep their properties in attributes, under the attribute names.
 */
public class MarkupElement {
    public final String name;
    public String text;
    public final HashMap<String, String> attributes = new HashMap<>();

    /** Bit 2 of mask: no text was given, so the element is empty. */
    public MarkupElement(String name, String text, int mask) {
        this.name = name;
        this.text = (mask & 2) != 0 || text == null ? "" : text;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (entry.getValue() != null) {
                sb.append(' ').append(entry.getKey()).append("=\"").append(escape(entry.getValue())).append('"');
            }
        }
        return sb.append('>').append(escape(text)).append("</").append(name).append('>').toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
