package unnamed;

import cn.dortaza.mpp.model.Document;
import cn.dortaza.mpp.model.Line;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Document's language: the lang of its first line, "auto" when there is none.
 */
public final class LangSupplier extends Lambda implements Function0 {
    public final Document document;

    public LangSupplier(Document document) {
        super(0);
        this.document = document;
    }

    @Override
    public Object invoke() {
        String lang;
        Line line = CollectionsKt.firstOrNull(this.document.lines);
        return (line == null || (lang = line.lang) == null) ? "auto" : lang;
    }
}
