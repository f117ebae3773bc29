package unnamed;

import org.jsoup.nodes.Element;

import kotlin.jvm.functions.Function1;

/** Accepts every script for removal, emptying it and dropping its src first. */
public final class ScriptNodeFilter implements Function1<Element, Boolean> {
    public static final ScriptNodeFilter INSTANCE = new ScriptNodeFilter();

    @Override
    public Boolean invoke(Element script) {
        script.val("");
        script.removeAttr("src");
        return true;
    }
}
