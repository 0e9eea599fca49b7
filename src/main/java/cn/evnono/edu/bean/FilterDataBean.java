/*
 * Describes one filter row and a tree of options below it. A FilterDataBean holds a list of
 * FilterDataModelList children, and each child can hold children of the same type, so the tree has
 * no fixed depth. Nothing here checks for cycles or empty branches, and children lists stay null
 * unless set. seleDataList records picked values separately from the tree, keyed by string.
 */
package cn.evnono.edu.bean;

import java.util.List;
import java.util.Map;

/** One row of the course filter: its id, title, type, child options, and the options picked in the "more" popup. */
public class FilterDataBean {
    private String list_id;
    private String list_name;
    private int list_type;
    /**
     * Unlike its siblings list_add has only a getter, so nothing in this class writes it.
     */
    private int list_add;
    private String search_type;
    private List<FilterDataModelList> list_children;
    /**
     * The setter stores the caller's map by reference, so later edits to that map show through
     * this getter; nothing here validates its keys.
     */
    private Map<String, List<String>> seleDataList;

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public int getList_add() {
        return list_add;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public List<FilterDataModelList> getList_children() {
        return list_children;
    }

    public void setList_children(List<FilterDataModelList> list_children) {
        this.list_children = list_children;
    }

    public Map<String, List<String>> getSeleDataList() {
        return seleDataList;
    }

    public void setSeleDataList(Map<String, List<String>> seleDataList) {
        this.seleDataList = seleDataList;
    }

    /** One option inside a filter row; it may hold options of its own. */
    public static class FilterDataModelList {
        private String list_id;
        private String list_name;
        private int list_type;
        /**
         * Same type as the enclosing list, so options nest recursively; a leaf option's list stays
         * null because no setter exists for it.
         */
        private List<FilterDataModelList> list_children;

        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }

        public String getList_name() {
            return list_name;
        }

        public void setList_name(String list_name) {
            this.list_name = list_name;
        }

        public int getList_type() {
            return list_type;
        }

        public List<FilterDataModelList> getList_children() {
            return list_children;
        }
    }
}
