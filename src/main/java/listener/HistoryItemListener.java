package listener;

import cn.evnono.edu.adapter.course.course.CourseHistroyAdapter;

/** Item-click listener of the study-history list. */
public class HistoryItemListener implements CourseHistroyAdapter.ItemClickListener {
}
