/*
 * Holds a list of home tiles; each DataBean wraps one FunBean with a name, an icon string and an
 * int types. There is no code field.
 */
package cn.evnono.edu.bean.home;

import java.util.List;

/** Reply listing the function tiles of the home page. */
public class IndexTabBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private FunBean fun;

        public FunBean getFun() {
            return fun;
        }

        public static class FunBean {
            private String name;
            private String icon;
            /**
             * types is a plain int, and this class attaches no meaning to its values.
             */
            private int types;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getTypes() {
                return types;
            }
        }
    }
}
