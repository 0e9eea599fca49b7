/*
 * Carries code and a list of DataBean entries, each with an image_url and a deta_like string.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply listing the home banners: image and the page each opens. */
public class IndexBannerBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image_url;
        /**
         * Read as a plain string through getDeta_like; this class does not parse it.
         */
        private String deta_like;

        public String getImage_url() {
            return image_url;
        }

        public String getDeta_like() {
            return deta_like;
        }
    }
}
