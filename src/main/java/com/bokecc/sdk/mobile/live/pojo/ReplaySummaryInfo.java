/*
 * Reads a replay summary text and an ordered list of chapters from a JSON object. The outer
 * constructor copies "summary" and, for each JSON object in the "chapters" array, builds a
 * ChaptersDTO that reads its own id, start and headline. Setters let callers replace either value
 * afterwards.
 */
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplaySummaryInfo {
    /**
     * summary
     */
    private String summary;
    /**
     * 章节列表
     */
    private List<ChaptersDTO> chapters;

    /**
     * A null object leaves both summary and chapters null.
     */
    public ReplaySummaryInfo(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        if (object.has("summary")) {
            summary = object.optString("summary");
        }
        // The chapter list is created whenever the key exists, even if it holds no array, so
        // getChapters() returns null when the key is absent and an empty list when it is present
        // but empty or not an array.
        if (object.has("chapters")) {
            JSONArray array = object.optJSONArray("chapters");
            chapters = new ArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // Elements that are not JSON objects are skipped, not converted; an array like
                    // [object, 5, object] yields two chapters.
                    Object obj = array.get(i);
                    if (obj instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) obj;
                        ChaptersDTO chaptersDTO = new ChaptersDTO(jsonObject);
                        chapters.add(chaptersDTO);
                    }
                }
            }
        }
    }

    /**
     * May return null; see the constructor for when it does.
     */
    public List<ChaptersDTO> getChapters() {
        return chapters;
    }

    public String getSummary() {
        return summary;
    }

    public void setChapters(List<ChaptersDTO> chapters) {
        this.chapters = chapters;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public static class ChaptersDTO {
        /**
         * 章节id
         */
        private int id;
        /**
         * 时间位置
         */
        private int start;
        /**
         * 概要
         */
        private String headline;

        /**
         * Absent keys leave id and start at 0 and headline null; a null object keeps all three
         * defaults.
         */
        public ChaptersDTO(JSONObject object) throws JSONException {
            if (object == null) {
                return;
            }
            if (object.has("id")) {
                id = object.optInt("id");
            }
            if (object.has("start")) {
                // Read as an integer through optInt, so a non-numeric value becomes 0.
                start = object.optInt("start");
            }
            if (object.has("headline")) {
                headline = object.optString("headline");
            }
        }

        public String getHeadline() {
            return headline;
        }

        public int getId() {
            return id;
        }

        public int getStart() {
            return start;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }
}
