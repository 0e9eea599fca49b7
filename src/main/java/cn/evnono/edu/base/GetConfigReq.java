/*
 * Carries one question-type entry for the wheel pickers: DatasBean holds its id, category name and
 * a state string, with plain accessors for mapping.
 */
package cn.evnono.edu.base;

/** Holds the picker entry type (question types): name, id and order, as the wheel pickers show them. */
public class GetConfigReq {

    /**
     * id and categoryName have getters and setters; state has only a setter here.
     */
    public static class DatasBean {
        private int id;
        private String categoryName;
        private String state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
