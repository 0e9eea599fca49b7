/*
 * Carries a socket token, master and backup addresses, expiry text and group id parsed from a JSON
 * object.
 */
package app.bean;

import org.json.JSONObject;

public class SocketUrlBean {
    public String token;
    public String master;
    public String backup;
    public String expireTime;
    public int groupId;
    public String imMasterUrl;
    public String imBackupUrl;

    /**
     * A null object leaves every field at its default; otherwise a missing string key becomes an
     * empty string and a missing groupId becomes 0. imMasterUrl and imBackupUrl are never read
     * here, so they stay null unless assigned directly, and toString then prints them as null.
     */
    public SocketUrlBean(JSONObject jsobj) {
        if (jsobj == null)
            return;
        token = jsobj.optString("token");
        master = jsobj.optString("master");
        backup = jsobj.optString("backup");
        expireTime = jsobj.optString("expireTime");
        groupId = jsobj.optInt("groupId");
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "SocketUrlBean{" +
                "token='" + token + '\'' +
                ", master='" + master + '\'' +
                ", backup='" + backup + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", groupId=" + groupId +
                ", imMasterUrl='" + imMasterUrl + '\'' +
                ", imBackupUrl='" + imBackupUrl + '\'' +
                '}';
    }
}
