/*
 * Runs the home-page study-plan, record and purchase requests and routes each parsed reply to
 * whichever UI object created the presenter. Each of the three constructors stores a single owner
 * (a course fragment, a live fragment or a history adapter) and leaves the other two null, so the
 * else-if chains in the callbacks reach only that owner. Most methods first check the body for an
 * expired login and ask a fragment to start login with the server's message. Otherwise they parse
 * the JSON with Gson into a bean specific to the endpoint. Successful results go only to the
 * course fragment, except course permissions, which the history adapter can also receive.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.JsonResponseUtils;
import cn.evnono.edu.adapter.course.course.CourseHistoryTwoAdapter;
import cn.evnono.edu.bean.course.ClassBean;
import cn.evnono.edu.bean.course.CourseTopBean;
import cn.evnono.edu.bean.course.ForbiddenBean;
import cn.evnono.edu.bean.home.IndexClockInBean;
import cn.evnono.edu.bean.home.IndexClockInClickBean;
import cn.evnono.edu.bean.home.IndexClockInSetBean;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.live.streaming.LiveFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class IndexPresenter {
    /**
     * Shared transport for every request method, created once by whichever constructor runs.
     */
    public RxJavaDataImp data;
    public CourseFragment courseFragment;
    /**
     * A presenter built for the live fragment only hears about expired logins, from addRecord,
     * checkPlan, loadLearnHour, addPlan and signPlan. Parsed results and errors from these calls
     * are never delivered to it.
     */
    public LiveFragment liveFragment;
    /**
     * Only checkCourseDisables reports to the adapter. Every other method gives an adapter-owned
     * presenter no callback at all, not even for an expired login.
     */
    public CourseHistoryTwoAdapter courseHistoryAdapter;
    public IndexPresenter(CourseFragment courseFragment) {
        this.courseFragment = courseFragment;
        data = new RxJavaDataImp();
    }

    public IndexPresenter(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
        data = new RxJavaDataImp();
    }


    public IndexPresenter(CourseHistoryTwoAdapter courseHistoryAdapter) {
        this.courseHistoryAdapter = courseHistoryAdapter;
        data = new RxJavaDataImp();
    }

    /**
     * @Overview     :  添加记录
     * @param header
     */
    public void addRecord(Map<String, Object> header){
        String url = "https://api.learning.example/stu-center/index/add_record";
        // Sends only headers through getDataHead. The reply is inspected solely for an expired
        // login, and any other body is ignored, as is any transport error.
        data.getDataHead(url, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    // An empty body simply ends the callback, because nothing follows the login
                    // check in this method.
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            // The course fragment is tried before the live fragment. Each
                            // constructor sets only one of them, so this picks the owner rather
                            // than ranking two.
                            if (getCourseFragment() != null){
                                getCourseFragment().startLogin(message);
                            }else if (getLiveFragment() != null){
                                getLiveFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A body that cannot be read is only printed, and no owner is told.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 检查课程权限
     * @param header
     * @param params
     */
    public void checkCourseDisables(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/public/course_disables";
        // Posts the params as a JSON body. Unlike the other methods, the reply is not checked for
        // an expired login before parsing, so a login-expired body is parsed as a ForbiddenBean.
        data.postDataJsonAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    // Parsing and dispatch sit inside the emptiness check, so an empty body
                    // produces no callback here rather than a null bean.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        Gson gson = new Gson();
                        ForbiddenBean tuitionBean = gson.fromJson(jsonStr, ForbiddenBean.class);
                        if (getCourseFragment() != null){
                            // The permission result reaches the two possible receivers under
                            // different names: onRequestSuccess on the fragment and onDataLoaded
                            // on the adapter.
                            getCourseFragment().onRequestSuccess(tuitionBean);
                        }else if (getCourseHistoryAdapter() != null){
                            getCourseHistoryAdapter().onDataLoaded(tuitionBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (getCourseFragment() != null){
                    getCourseFragment().onRequestFailed(e.getMessage());
                }else if (getCourseHistoryAdapter() != null){
                    // The history adapter receives the transport error text through
                    // onTokenReceived, the same hook ReplayPresenter uses for its errors.
                    getCourseHistoryAdapter().onTokenReceived(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 检查打卡记录
     * @param header
     * @param params
     */
    public void checkPlan(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/index/check_plan";
        // Queries the clock-in records. onError is empty, so a network failure produces no
        // callback to any owner.
        data.getDataAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();

                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseFragment() != null){
                                getCourseFragment().startLogin(message);
                            }else if (getLiveFragment() != null){
                                getLiveFragment().startLogin(message);
                            }
                            return;
                        }
                    }

                    // Also reached for an empty body. Gson returns null for an empty string, so
                    // the course fragment then receives null.
                    Gson gson = new Gson();
                    IndexClockInBean indexClockInBean = gson.fromJson(jsonStr, IndexClockInBean.class);
                    // Only the course fragment gets the plan data. A live-fragment owner only ever
                    // sees the login case of this request.
                    if (getCourseFragment() != null){
                        getCourseFragment().onRequestSuccess(indexClockInBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * @Overview     :   获取已购班级
     * @param header
     * @param params
     */
    public void getBuyerClass(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/index/get_buyer_class";
        // Fetches the purchased classes with a JSON post. A login expiry here is reported only to
        // the course fragment, and success and error also go only to it.
        data.postDataJsonAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseFragment() != null){
                                getCourseFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    ClassBean classBean = gson.fromJson(jsonStr, ClassBean.class);
                    if (getCourseFragment() != null){
                        getCourseFragment().onRequestSuccess(classBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                if (getCourseFragment() != null){
                    // The only method in this class besides checkCourseDisables that reports
                    // transport errors to its owner.
                    getCourseFragment().onRequestFailed(e.getMessage());
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * @Overview     :  获取学习时长
     * @param header
     * @param params
     */
    public void loadLearnHour(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/statistics/learn_hour";
        // Result is a CourseTopBean passed to the same onRequestSuccess used by the other calls,
        // so the fragment distinguishes replies by bean type.
        data.getDataAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseFragment() != null){
                                getCourseFragment().startLogin(message);
                            }else if (getLiveFragment() != null){
                                getLiveFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    CourseTopBean courseTopBean = gson.fromJson(jsonStr, CourseTopBean.class);

                    if (getCourseFragment() != null){
                        getCourseFragment().onRequestSuccess(courseTopBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 添加计划
     * @param header
     * @param params
     */
    public void addPlan(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/index/add_plan";
        // Creates a plan by posting the params as JSON. Transport errors are not reported, so the
        // caller learns of a failure only by getting no callback.
        data.postDataJsonAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseFragment() != null){
                                getCourseFragment().startLogin(message);
                            }else if (getLiveFragment() != null){
                                getLiveFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    // The result is a set-up confirmation bean, which is distinct from the
                    // clock-in bean from signPlan even though both reach onRequestSuccess.
                    IndexClockInSetBean clockInSetBean = gson.fromJson(jsonStr, IndexClockInSetBean.class);
                    if (getCourseFragment() != null){
                        getCourseFragment().onRequestSuccess(clockInSetBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * @Overview     :  计划打卡
     * @param header
     * @param params
     */
    public void signPlan(Map<String, Object> header, Map<String, Object> params){
        String url = "https://api.learning.example/stu-center/index/sign_plan";
        // Clock-in is sent as a query request through getDataAll, not as a JSON post like addPlan,
        // so params travel as query values.
        data.getDataAll(url, header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String jsonStr = body.string();
                    if(!TextUtils.isEmpty(jsonStr)){
                        if(JsonResponseUtils.isLoginExpired(jsonStr)){
                            String message = JsonResponseUtils.parseMessage(jsonStr);
                            if (getCourseFragment() != null){
                                getCourseFragment().startLogin(message);
                            }else if (getLiveFragment() != null){
                                getLiveFragment().startLogin(message);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    // The parsed reply goes only to the course fragment. As with addPlan, a
                    // live-fragment owner gets nothing beyond the login case.
                    IndexClockInClickBean clockInCLickBean = gson.fromJson(jsonStr, IndexClockInClickBean.class);

                    if (getCourseFragment() != null){
                        getCourseFragment().onRequestSuccess(clockInCLickBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The callbacks read owners through these getters when the reply arrives. Because the fields
     * are public, a value assigned after the call decides who is notified.
     */
    public CourseFragment getCourseFragment() {
        return courseFragment;
    }

    public LiveFragment getLiveFragment() {
        return liveFragment;
    }

    public CourseHistoryTwoAdapter getCourseHistoryAdapter() {
        return courseHistoryAdapter;
    }
}
