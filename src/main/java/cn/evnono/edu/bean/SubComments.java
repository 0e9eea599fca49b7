/*
 * Read-only view over one question's reply list that exposes size, indexed get and an iterator.
 */
package cn.evnono.edu.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The replies of one question, as the floor view reads them. */
public class SubComments {
    private List<QuestListBean.DataBean.QuesBean.RepsBean> list;

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> list) {
        // A null list becomes an empty one, so size returns 0 and iteration ends at once instead
        // of throwing.
        this.list = list != null ? list : new ArrayList<QuestListBean.DataBean.QuesBean.RepsBean>();
    }

    public int size() {
        return list.size();
    }

    /**
     * Valid indexes are 0 to size()-1; anything else throws IndexOutOfBoundsException.
     */
    public QuestListBean.DataBean.QuesBean.RepsBean get(int index) {
        return list.get(index);
    }

    public Iterator<QuestListBean.DataBean.QuesBean.RepsBean> iterator() {
        return list.iterator();
    }
}
