/*
 * JSON object carrying a single "userId" entry, the key readUserId reads.
 */
package app.crashlytics.userdata;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdJson extends JSONObject {

    public UserIdJson(String id) throws JSONException {
        put("userId", id);
    }

}
