/*
 * Posts the agreement through RxJavaDataImp.postDataJsonAll and sends the reply back to whichever
 * of three fragment types built this instance. The three public request methods are the same entry
 * point and all go through send. The request path is onNext, then the login-expiry check, then the
 * Gson parse, then deliver. Transport errors and parse errors go to fail instead. A reply that
 * arrives after the fragment has lost its activity is dropped. The fragment is fixed at
 * construction, so each instance serves one screen.
 */
package agreement;

import android.text.TextUtils;

import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.login.HomeLoginBean;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.exercises.ExercisesFragment;
import cn.evnono.edu.fragment.home.IndexFragment;
import cn.evnono.edu.model.RxJavaDataImp;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.util.JsonResponseUtils;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Records that the student agreed to the terms on this kind of device ({term_type: 3 tablet /
 * 4 phone, is_agree_sign: 1}). The reply is a HomeLoginBean with the refreshed user, handed to
 * the tab that asked: CourseFragment.onRequestSuccess, ExercisesFragment.onDataLoaded or
 * IndexFragment.handleResponse.
 */
public class AgreementApi {
    /** Backend route (not known from the app; the backend stand-in serves it). */
    public static final String URL = "https://api.example/stu-center/my_info/agree_sign";

    /**
     * Stored as the common base type; deliver and fail recover the concrete type with instanceof
     * to pick the callback.
     */
    private final BaseFragment fragment;
    /**
     * Each instance has its own model, so separate screens do not share request state.
     */
    private final RxJavaDataImp model = new RxJavaDataImp();

    public AgreementApi(CourseFragment fragment) {
        this.fragment = fragment;
    }

    public AgreementApi(ExercisesFragment fragment) {
        this.fragment = fragment;
    }

    public AgreementApi(IndexFragment fragment) {
        this.fragment = fragment;
    }

    /** CourseFragment's call. */
    public void requestAgreement(Map<String, Object> headers, Map<String, Object> params) {
        send(headers, params);
    }

    /** ExercisesFragment's call. */
    public void submitAgreeSign(Map<String, Object> headers, Map<String, Object> params) {
        send(headers, params);
    }

    /** IndexFragment's call. */
    public void postAgreement(Map<String, Object> headers, Map<String, Object> params) {
        send(headers, params);
    }

    /**
     * The caller builds headers and params, including the term type and the agree flag; this class
     * adds nothing to them.
     */
    private void send(Map<String, Object> headers, Map<String, Object> params) {
        model.postDataJsonAll(URL, headers, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // Reads the whole reply body as text before any check.
                    String json = body.string();
                    // An empty reply, or a fragment no longer attached to an activity, ends the
                    // call silently: neither the success callback nor fail runs.
                    if (TextUtils.isEmpty(json) || fragment.getActivity() == null) {
                        return;
                    }
                    // An expired login goes to startLogin with the server's message, and the reply
                    // is not parsed as a HomeLoginBean.
                    if (JsonResponseUtils.isLoginExpired(json)) {
                        fragment.startLogin(JsonResponseUtils.parseMessage(json));
                        return;
                    }
                    deliver(new Gson().fromJson(json, HomeLoginBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure reaches the fragment through fail. The message may
                    // be null.
                    fail(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text "null" rather than passing
                // null on.
                fail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void deliver(HomeLoginBean bean) {
        // Any instance built by the three constructors matches exactly one branch.
        if (fragment instanceof CourseFragment) {
            ((CourseFragment) fragment).onRequestSuccess(bean);
        } else if (fragment instanceof ExercisesFragment) {
            ((ExercisesFragment) fragment).onDataLoaded(bean);
        } else if (fragment instanceof IndexFragment) {
            ((IndexFragment) fragment).handleResponse(bean);
        }
    }

    /**
     * Returns quietly once the fragment has no activity, the same rule onNext applies before
     * delivering.
     */
    private void fail(String msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (fragment instanceof CourseFragment) {
            ((CourseFragment) fragment).onRequestFailed(msg);
        } else if (fragment instanceof ExercisesFragment) {
            ((ExercisesFragment) fragment).onRequestFailed(msg);
        } else {
            // IndexFragment has no failure callback of its own here, so its errors use
            // BaseFragment.netError.
            fragment.netError(msg);
        }
    }
}
