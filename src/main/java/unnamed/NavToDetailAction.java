/*
 * Main-thread action for the page's navToDetail call: it decodes the JS arguments as a WordClick
 * JSON object and opens the word detail screen for it.
 */
package unnamed;

import cn.dortaza.mpp.model.WordClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

public final class NavToDetailAction
    extends Lambda
    implements Function0 {
  public final Object jsArgs;
  public final WordClickFragment fragment;

  public NavToDetailAction(
      final Object jsArgs,
      final WordClickFragment
          wordClickFragment
  ) {
    super(0);

    this.jsArgs = jsArgs;
    this.fragment = wordClickFragment;
  }

  @Override
  public Object invoke() {
    Json ropes_ = CommonUtilsKt.getJson();

    String string = this.jsArgs.toString();

    Object lexer = ropes_.decodeFromString(SerializersKt.serializer(ropes_.getSerializersModule(),

            Reflection.
                    typeOf(WordClick.class)

    ), ((String) string));

    // A non-empty originalWord wins, else word is used; for originalWord "" and word "run" the
    // detail opens "run". originalWord must not be null, as its length is read.
    String s = ((WordClick) lexer).originalWord;

    int length = s.length();
    int flag = 0;

    if (length > 0)
      flag = 1;

    if (flag == 0)
      s = null;

    String vocab_id = ((WordClick) lexer).word;

    if (s == null)
      s = vocab_id;

    WordClickFragment fragment = this.fragment;

    // The id is passed on as the detail's word id; the remaining arguments are constants.
    vocab_id = ((WordClick) lexer).id;

    BaseFragment3.openWordDetail(
            fragment, s,
            (String) null, (String) null, (String) null, null, false,
            vocab_id, 30, null);

    return Unit.INSTANCE;
  }
}
