/*
 * Zero-argument Kotlin function that builds a new SearchWordParam on each invoke; the fragment
 * uses it as the initializer of its lazy search parameter.
 */
package unnamed;

import cn.dortaza.mpp.model.query.SearchWordParam;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchParamFactory extends Lambda implements Function0 {
    public static final SearchParamFactory INSTANCE = new SearchParamFactory();

    @Override
    public Object invoke() {
        return new SearchWordParam(0L, (String) null, (String) null, (String) null, 0, 0, 63);
    }

    public SearchParamFactory() {
        // Lambda's constructor argument is the function's arity, zero for Function0.
        super(0);
    }
}
