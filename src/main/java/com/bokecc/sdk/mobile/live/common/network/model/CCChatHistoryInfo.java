/*
 * Parses one page of chat history from a JSON response into a paging cursor, a has-more flag, a
 * reported total and the message records, each built into a CCChatHistoryItemInfo.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCChatHistoryInfo {

    // 下次查询起始下标
    private String nextSearchAfter;
    // 是否还有历史消息
    private boolean hasNext;
    // 消息总数
    private int size;
    // 消息集合
    private ArrayList<CCChatHistoryItemInfo> records = new ArrayList<CCChatHistoryItemInfo>();

    /**
     * Missing keys fall back to an empty string, false or 0. Entries of records that are not JSON
     * objects are skipped, so records can hold fewer items than the array, and size is taken as
     * sent rather than counted.
     */
    public CCChatHistoryInfo(JSONObject jsonObject) throws JSONException {
        nextSearchAfter = jsonObject.optString("nextSearchAfter");
        hasNext = jsonObject.optBoolean("hasNext", false);
        size = jsonObject.optInt("size", 0);
        JSONArray records = jsonObject.optJSONArray("records");
        if (records != null) {
            for (int i = 0; i < records.length(); i++) {
                JSONObject item = records.optJSONObject(i);
                if (item != null) {
                    this.records.add(new CCChatHistoryItemInfo(item));
                }
            }
        }
    }

    public String getNextSearchAfter() {
        return nextSearchAfter;
    }

    public ArrayList<CCChatHistoryItemInfo> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
