/*
 * Parses two emoji collections, "customEmoji" and "superEmoji", from one JSON object into separate
 * lists of CustomEmoji. Each array is parsed in its own try block, and failures are logged rather
 * than thrown, so a partial or empty result is possible for either list.
 */
package com.bokecc.sdk.mobile.live.pojo;

import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEmojiList {

    private ArrayList<CustomEmoji> customEmojiArrayList = new ArrayList<>();

    private ArrayList<CustomEmoji> superEmojiArrayList = new ArrayList<>();

    /**
     * A missing, non-array or empty key skips that block, leaving the matching list empty but
     * never null.
     */
    public CustomEmojiList(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.optJSONArray("customEmoji");
        if (jsonArray != null && jsonArray.length() > 0) {
            // The try wraps the whole loop, so an exception at index i stops the loop but keeps
            // earlier entries; with five elements and a failure at index 2, the list holds
            // elements 0 and 1.
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    CustomEmoji customEmoji = new CustomEmoji(data);
                    customEmojiArrayList.add(customEmoji);
                }

            } catch (JSONException e) {
                ELog.e("CCCustomEmojiRequest", "parseCustomEmoji error");
            }
        }

        // Parsed after and independently of the custom list, so a failure above does not prevent
        // the super emoji list from filling.
        JSONArray superEmojiJsonList = jsonObject.optJSONArray("superEmoji");
        if (superEmojiJsonList != null && superEmojiJsonList.length() > 0) {
            try {
                for (int i = 0; i < superEmojiJsonList.length(); i++) {
                    JSONObject data = superEmojiJsonList.getJSONObject(i);
                    CustomEmoji customEmoji = new CustomEmoji(data);
                    superEmojiArrayList.add(customEmoji);
                }

            } catch (JSONException e) {
                ELog.e("CCSuperEmojiRequest", "parseSuperEmoji error");
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in later calls.
     */
    public ArrayList<CustomEmoji> getCustomEmojiArrayList() {
        return customEmojiArrayList;
    }

    public ArrayList<CustomEmoji> getSuperEmojiArrayList() {
        return superEmojiArrayList;
    }
}
