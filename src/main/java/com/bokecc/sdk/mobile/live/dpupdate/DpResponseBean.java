/*
 * Parses the dp update endpoint's JSON reply into a success flag, a DpData payload and a DpError.
 * Each constructor reads only the keys that are present, so a missing key leaves its field null
 * and callers can tell an absent value from a default. DpUpdateManager relies on this and returns
 * early when useLocal or updateForce is null. Setters sit alongside the JSON constructors, so a
 * bean can also be filled by hand.
 */
package com.bokecc.sdk.mobile.live.dpupdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dp动态更新接口返回数据
 **/
public class DpResponseBean {
    /**
     * 返回结果状态 成功为true 否则为false
     */
    private Boolean success;
    /**
     * 返回数据
     */
    private DpData data;
    /**
     * 返回的错误信息
     */
    private DpError error;

    /**
     * data数据
     */
    public static class DpData {
        /**
         * 灰度版本
         */
        private String version;
        /**
         * 是否使用本地
         */
        private Integer useLocal;
        /**
         * 在线地址
         */
        private String onlineUrl;
        /**
         * 文件下载地址
         */
        private String fileUrl;
        /**
         * 是否强制更新
         */
        private Integer updateForce;
        /**
         * md5
         */
        private String md5;

        /**
         * 构建
         *
         * @param json jsonObject
         * @throws JSONException jsonObject
         */
        public DpData(JSONObject json) throws JSONException {
            // A null object leaves every field null instead of throwing.
            if (json == null) {
                return;
            }
            // has() is true even for a JSON null, and optString then yields the text "null".
            // DpUpdateManager checks the version against that string for this reason.
            if (json.has("version")) {
                this.version = json.optString("version");
            }
            // A value that is present but not numeric becomes 0 through optInt, not null. It
            // therefore counts as 0 rather than as missing.
            if (json.has("useLocal")) {
                this.useLocal = json.optInt("useLocal");
            }
            if (json.has("onlineUrl")) {
                this.onlineUrl = json.optString("onlineUrl");
            }
            if (json.has("fileUrl")) {
                this.fileUrl = json.optString("fileUrl");
            }
            // The same rule applies: null means the key was absent, while 0 may mean the value
            // could not be read as a number.
            if (json.has("updateForce")) {
                this.updateForce = json.optInt("updateForce");
            }
            // A present md5 of JSON null becomes the text "null". DpUpdateManager would then
            // compare the downloaded file against that text.
            if (json.has("md5")) {
                this.md5 = json.optString("md5");
            }

        }

        /**
         * 文件下载地址
         *
         * @return String
         */
        public String getFileUrl() {
            return fileUrl;
        }

        /**
         * md5
         *
         * @return String
         */
        public String getMd5() {
            return md5;
        }

        /**
         * 在线地址
         *
         * @return String
         */
        public String getOnlineUrl() {
            return onlineUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * 是否使用本地
         *
         * @return Integer
         */
        public Integer getUseLocal() {
            return useLocal;
        }

        /**
         * 灰度版本
         *
         * @return String
         */
        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            // This text feeds DpUpdateManager's log line. All six fields are printed, and null
            // ones appear as null.
            return "DataDTO{" +
                    "version='" + version + '\'' +
                    ", useLocal=" + useLocal +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", updateForce=" + updateForce +
                    ", md5='" + md5 + '\'' +
                    '}';
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        /**
         * 是否强制更新
         *
         * @return Integer
         */
        public Integer getUpdateForce() {
            return updateForce;
        }

        public void setUpdateForce(Integer updateForce) {
            this.updateForce = updateForce;
        }

        public void setUseLocal(Integer useLocal) {
            this.useLocal = useLocal;
        }
    }

    /**
     * 错误信息
     */
    public static class DpError {
        /**
         * 错误码
         */
        private Integer code;
        /**
         * 错误信息
         */
        private String message;

        /**
         * 构建
         *
         * @param json jsonObject
         * @throws JSONException jsonObject
         */
        public DpError(JSONObject json) throws JSONException {
            // Follows the same pattern as DpData: a null object or a missing key leaves code or
            // message null.
            if (json == null) {
                return;
            }
            if (json.has("code")) {
                this.code = json.optInt("code");
            }
            if (json.has("message")) {
                this.message = json.optString("message");
            }

        }

        /**
         * 错误代码
         *
         * @return Integer
         */
        public Integer getCode() {
            return code;
        }

        /**
         * 错误信息
         *
         * @return String
         */
        public String getMessage() {
            return message;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 构建
     *
     * @param jsonObj jsonObject
     * @throws JSONException jsonObject
     */
    public DpResponseBean(JSONObject jsonObj) throws JSONException {
        // Keys that are not present stay null, including success, so getSuccess may return null
        // rather than false.
        if (jsonObj == null) {
            return;
        }
        // optBoolean gives false for a value it cannot read as a boolean.
        if (jsonObj.has("success")) {
            this.success = jsonObj.optBoolean("success");
        }
        // If the data key holds something other than an object, optJSONObject returns null and
        // data stays null.
        if (jsonObj.has("data")) {
            JSONObject json = jsonObj.optJSONObject("data");
            if (json != null) {
                this.data = new DpData(json);
            }
        }
        // The same rule applies to error: a non-object value leaves error null.
        if (jsonObj.has("error")) {
            JSONObject json = jsonObj.optJSONObject("error");
            if (json != null) {
                this.error = new DpError(json);
            }
        }

    }

    /**
     * 是否成功
     *
     * @param success Boolean
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * 错误信息
     *
     * @return DpError
     */
    public DpError getError() {
        return error;
    }

    /**
     * 是否成功
     *
     * @return Boolean
     */
    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // DpError has no toString of its own, so error prints as the default class-and-hash text.
        return "ResponseBean{" +
                "success=" + success +
                ", data=" + (data != null ? data.toString() : "null") +
                ", error=" + error +
                '}';
    }

    /**
     * 结果返回
     *
     * @return DpData
     */
    public DpData getData() {
        return data;
    }

    public void setData(DpData data) {
        this.data = data;
    }

    public void setError(DpError error) {
        this.error = error;
    }


}
