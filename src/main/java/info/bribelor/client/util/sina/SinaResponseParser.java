/*
 * Turns a Weibo profile JSON reply into a plain holder of user id, large avatar URL and screen
 * name; missing keys give empty strings, and "id" is read only when "idstr" is absent.
 */
package info.bribelor.client.util.sina;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a Weibo user profile (users/show reply): id, large avatar and screen name.
 */
public class SinaResponseParser {
    public String id;
    public String avatarUrl;
    public String nickName;

    public static SinaResponseParser parse(String json) {
        SinaResponseParser parser = new SinaResponseParser();
        try {
            // Unparsable text throws here, so the parser comes back with every field still null.
            JSONObject object = new JSONObject(json);
            parser.id = object.optString("idstr", object.optString("id"));
            parser.avatarUrl = object.optString("avatar_large");
            parser.nickName = object.optString("screen_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parser;
    }
}
