/*
 * Carries code and a DataBean with a show flag and an image url.
 */
package cn.evnono.edu.bean.home;

/** Reply of the home pop-up: whether to show it and the image to show. */
public class HomePopBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * show is a public field with no getter, so callers read it directly.
         */
        public boolean show;
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
