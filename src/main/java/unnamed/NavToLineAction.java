/*
 * Main-thread action for the page's navToLine call: decodes the JS arguments as NavToLineData JSON
 * and asks the hosting MainActivity to open it.
 */
package unnamed;

import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.mpp.model.NavToLineData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

public final class NavToLineAction
    extends Lambda
    implements Function0 {
  public final Object jsArgs;
  public final WordClickFragment fragment;

  public NavToLineAction(
      final Object jsArgs,
      final WordClickFragment
          wordClickFragment_
  ) {
    super(0);

    this.jsArgs = jsArgs;
    this.fragment = wordClickFragment_;
  }

  @Override
  public Object invoke() {
    Json ropes_ = CommonUtilsKt.getJson();

    String string = this.jsArgs.toString();

    // Decoding happens before the activity check, so malformed JSON throws even when no activity
    // is attached.
    Object lexer = ropes_.decodeFromString(SerializersKt.serializer(ropes_.getSerializersModule(),

            Reflection.
                    typeOf(NavToLineData.class)

    ), ((String) string));

    MainActivity mainActivity = fragment.getMainActivity();

    // Detached from an activity, the decoded request is dropped.
    if (mainActivity != null) {
      mainActivity.openNavToLine((NavToLineData) lexer);
    }

    return Unit.INSTANCE;
  }
}
