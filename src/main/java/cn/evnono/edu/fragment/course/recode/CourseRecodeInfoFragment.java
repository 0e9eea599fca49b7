/*
 * Shows a month calendar of one class's study records, plus the duration and start and end time of
 * a tapped day. selectDate turns a date into that month's range parameters, adds the class id and
 * asks the presenter. onDataLoaded then hands the month list to the calendar view. Calendar
 * callbacks call selectDate when a date is clicked or the month changes, and fill the detail text
 * when a day's record is clicked. selectedDate is remembered, so onResume and refreshSelectedDate
 * reload the same month.
 */
package cn.evnono.edu.fragment.course.recode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.CourseRecodeInfoPresenter;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseRecodeInfoActivity;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.course.ClassRecodeBean;
import cn.evnono.edu.view.calendar.view.CalendarView;

import app.util.DateUtil;
import util.ToastUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CourseRecodeInfoFragment extends BaseFragment {

    @BindView(R.id.tv_recode_info_time)
    TextView tv_recode_info_time;

    @BindView(R.id.tv_recode_info_duration)
    TextView tv_recode_info_duration;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    public CourseRecodeInfoPresenter presenter;

    public int getClassId() {
        return ((CourseRecodeInfoActivity) getActivity()).getClassId();
    }

    /**
     * Set to today in initData and replaced by every non-null selectDate call.
     */
    public Calendar selectedDate;
    /**
     * month is 1-based. Calendar.MONTH counts from 0, so March is 2 and is stored as 3.
     */
    public int year, month;


    /**
     * A null date is ignored. The detail text is cleared before the request, so the previous day's
     * details are not shown while the month reloads.
     */
    public void selectDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        tv_recode_info_duration.setText("学习时长：" + "暂无");
        tv_recode_info_time.setText("");
        selectedDate = calendar;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        Map<String, Object> params = DateUtil.monthRange(year, month);
        params.put("class_id", getClassId());
        presenter.loadCalendar(returnToken(), params);
    }

    /**
     * On code 0 the detail text is reset. Null data clears the calendar's extra data, and a
     * non-zero code changes nothing.
     */
    public void onDataLoaded(Object data) {
        if (data instanceof ClassRecodeBean) {
            ClassRecodeBean classRecodeBean = (ClassRecodeBean) data;
            if (classRecodeBean.getCode() == 0) {
                ClassRecodeBean.Datas datas = classRecodeBean.getData();
                tv_recode_info_duration.setText("学习时长：" + "暂无");
                tv_recode_info_time.setText("");
                if (datas != null) {
                    List<ClassRecodeBean.Datas.Data> month_list = datas.getMonth_list();
                    calendarView.setCalendarOtherData(month_list);
                } else {
                    calendarView.setCalendarOtherData(null);
                }
            }
        }
    }

    public void onError(String message) {

    }

    public void refreshSelectedDate() {
        selectDate(selectedDate);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_recode_info;
    }

    @Override
    public void initData() {
        presenter = new CourseRecodeInfoPresenter(this);
        // Calendar callbacks are registered only for a non-zero class id. Otherwise a toast is
        // shown and taps do nothing, though onResume still requests the month with class_id 0.
        if (getClassId() != 0) {
            calendarView.setOnClickItemPostion(new CalendarView.CalendarItemListener() {
                @Override
                public void onDateClicked(Calendar calendar) {
                    selectDate(calendar);
                }

                @Override
                public void onChildClicked(ClassRecodeBean.Datas.DataChild calendar) {
                    if (calendar != null) {
                        // A day record fills both lines. A null record falls back to the "暂无" text
                        // and an empty time line.
                        tv_recode_info_duration.setText("学习时长：" + DateUtil.formatSecondsCn((int) calendar.getDuration()));
                        tv_recode_info_time.setText(DateUtil.formatHourMinuteMillis((int) calendar.getToday_start_at()) + "开始学习，最晚学习到" + DateUtil.formatHourMinuteMillis((int) calendar.getToday_end_at()));
                    } else {
                        tv_recode_info_duration.setText("学习时长：" + "暂无");
                        tv_recode_info_time.setText("");
                    }
                }

                @Override
                public void onDateChanged(Calendar calendar) {
                    selectDate(calendar);
                }
            });
        } else {
            ToastUtil.showToast(getContext(), "当前页面班型为空");
        }
        // Set after the listeners, before onResume first calls selectDate with it.
        selectedDate = DateUtil.getCalendar();
    }

    @Override
    public void initView(View root) {
        calendarView.setCalendarOrientation(LinearLayout.HORIZONTAL);//设置展示的类型，垂直，水平
        calendarView.setSelectionType(0);//设置是否选中
    }

    @Override
    public void onResume() {
        super.onResume();
        selectDate(selectedDate);
    }

}
