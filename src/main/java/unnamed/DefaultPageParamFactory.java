/*
 * Supplies the default WordPageParam: each invoke builds a new one and gives it a fresh request
 * id. The shared INSTANCE is handed to lazyValue by WordClickFragment, so each fragment holds one
 * such object.
 */
package unnamed;

import cn.dortaza.mpp.model.WordPageParam;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPageParamFactory
    extends Lambda
    implements Function0 {
  public static final DefaultPageParamFactory INSTANCE;

  static {
    INSTANCE = new DefaultPageParamFactory();
  }

  public DefaultPageParamFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    WordPageParam page_param;

    page_param = new WordPageParam(0L, null, null, null, null, 0, 0,
            127
    );
    page_param.requestId = CommonUtilsKt.newRequestId();

    return page_param;
  }
}
