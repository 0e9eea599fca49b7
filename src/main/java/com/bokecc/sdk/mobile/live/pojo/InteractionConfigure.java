/*
 * Builds the room's interaction settings from a JSON object: integer switches for likes, votes,
 * red envelopes, invites, invite ranking, sharing, room scene and commerce, plus a nested gift
 * configuration and an optional questionnaire. The outer constructor reads each key and delegates
 * the "gift" and "questionnaire" objects to the two nested classes. Every setting has a field
 * default that survives when its key is absent, which matters most for the share switch, whose
 * default is 1.
 */
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionConfigure {
    // 点赞开关
    private int likeSwitch = 0;
    // 投票开关
    private int voteSwitch = 0;
    // 红包开关
    private int redEnvelopesSwitch = 0;
    /**
     * Stays null unless a "questionnaire" key holds a JSON object that parses without error.
     */
    private Questionnaire questionnaire;
    private int liveCommerce = 0;
    // 邀请排行榜开关
    private int inviteRankSwitch = 0;
    // 分享按钮开关，默认 1
    private int shareSwitch = 1;
    // 直播间样式
    private int liveScene = 0;
    /**
     * Null only when the constructor received a null object; otherwise it is always created, even
     * without a "gift" key.
     */
    private GiftConfigure giftConfigure;
    // 邀请功能开关
    private int inviteSwitch = 0;

    /**
     * A null object returns at once, so every field keeps its default and giftConfigure stays
     * null.
     */
    public InteractionConfigure(JSONObject object) {
        if (object == null) {
            return;
        }
        // Read without a has() check, so a missing key gives 0 through optInt, the same as the
        // field default.
        likeSwitch = object.optInt("likeSwitch");
        // Passing a possibly null object is fine here because GiftConfigure leaves its defaults
        // when given null.
        giftConfigure = new GiftConfigure(object.optJSONObject("gift"));
        // The has() guards keep field defaults for absent keys; without the guard on shareSwitch,
        // a missing key would turn its default of 1 into 0.
        if (object.has("voteSwitch")) {
            voteSwitch = object.optInt("voteSwitch");
        }
        if (object.has("redEnvelopesSwitch")) {
            redEnvelopesSwitch = object.optInt("redEnvelopesSwitch");
        }
        if (object.has("inviteSwitch")) {
            inviteSwitch = object.optInt("inviteSwitch");
        }
        // A key present but not holding an object leaves questionnaire null; a parse exception is
        // printed and also leaves it null.
        if (object.has("questionnaire")) {
            JSONObject jsonObject = object.optJSONObject("questionnaire");
            if (jsonObject != null) {
                try {
                    questionnaire = new Questionnaire(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (object.has("inviteRankSwitch")) {
            inviteRankSwitch = object.optInt("inviteRankSwitch");
        }
        if (object.has("shareSwitch")) {
            shareSwitch = object.optInt("shareSwitch");
        }
        if (object.has("liveScene")) {
            liveScene = object.optInt("liveScene");
        }
        if (object.has("liveCommerce")) {
            liveCommerce = object.optInt("liveCommerce");
        }
    }

    public GiftConfigure getGiftConfigure() {
        return giftConfigure;
    }

    public int getInviteRankSwitch() {
        return inviteRankSwitch;
    }

    public int getInviteSwitch() {
        return inviteSwitch;
    }

    public int getLikeSwitch() {
        return likeSwitch;
    }

    public int getLiveCommerce() {
        return liveCommerce;
    }

    public int getLiveScene() {
        return liveScene;
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public int getRedEnvelopesSwitch() {
        return redEnvelopesSwitch;
    }

    public int getShareSwitch() {
        return shareSwitch;
    }

    public int getVoteSwitch() {
        return voteSwitch;
    }

    @Override
    public String toString() {
        // Only the like switch and gift configuration are printed; the other settings are left
        // out.
        return "InteractionConfigure{" +
                "likeSwitch=" + likeSwitch +
                ", giftConfigure=" + giftConfigure +
                '}';
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing InteractionConfigure;
     * it is created from the outer constructor.
     */
    public class GiftConfigure {
        private int giftSwitch = 0;
        private int specialEffects;

        /**
         * Missing keys give 0 for both values through optInt, and a null object keeps those
         * defaults.
         */
        public GiftConfigure(JSONObject object) {
            if (object == null) {
                return;
            }
            giftSwitch = object.optInt("giftSwitch");
            specialEffects = object.optInt("specialEffects");
        }

        public int getGiftSwitch() {
            return giftSwitch;
        }

        public int getSpecialEffects() {
            return specialEffects;
        }

        @Override
        public String toString() {
            return "GiftConfigure{" +
                    "giftSwitch=" + giftSwitch +
                    ", specialEffects=" + specialEffects +
                    '}';
        }
    }

    /**
     * Maps the JSON keys "state", "mode", "activity" and "id" onto the switch, send mode, activity
     * code and form code; absent keys leave 0 or null.
     */
    public static class Questionnaire {
        private int switchVar = 0;
        private int sendMode = 0;
        private String activityCode;
        private String formCode;

        public Questionnaire(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("state")) {
                switchVar = jsonObject.optInt("state");
            }
            if (jsonObject.has("mode")) {
                sendMode = jsonObject.optInt("mode");
            }
            if (jsonObject.has("activity")) {
                activityCode = jsonObject.optString("activity");
            }
            if (jsonObject.has("id")) {
                formCode = jsonObject.optString("id");
            }
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getFormCode() {
            return formCode;
        }

        public int getSendMode() {
            return sendMode;
        }

        /**
         * Returns the value read from the "state" key.
         */
        public int getSwitch() {
            return switchVar;
        }
    }
}
