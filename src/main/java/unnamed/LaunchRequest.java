/*
 * Request built from a Bundle. The base fields are read first, then the action, extra info,
 * language and country strings under fixed keys. It reports type 6.
 */
package unnamed;

import android.os.Bundle;

public class LaunchRequest extends BaseRequest {
  public String action;
  public String extInfo;
  public String language;
  public String country;

  public LaunchRequest(Bundle bundle) {
    super.fromBundle(bundle);

    // getString gives null for any key that is missing from the bundle.
    action = bundle.getString("_wxobject_message_action");
    extInfo = bundle.getString("_wxobject_message_ext");
    language = bundle.getString("_wxapi_launch_req_lang");
    country = bundle.getString("_wxapi_launch_req_country");
  }

  @Override
  public int getType() {
    return 6;
  }
}
