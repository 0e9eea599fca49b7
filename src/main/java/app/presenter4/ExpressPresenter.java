/*
 * Fetches express details and express lists for two screens, keeping whichever screen the
 * constructor received and leaving the other field null. Both requests post a JSON body through
 * RxJavaDataImp and parse the reply twice. First fastjson looks for a code field, and code -5
 * sends the screen to login with the reply's msg. Then Gson parses the reply into the screen's
 * bean. queryExpress serves the info screen with KuaiDiInfoBean and loadExpressInfo serves the
 * list screen with KuaiDiListBean, so calling the method that does not match the constructor sends
 * the request but delivers nothing.
 */
package app.presenter4;

import cn.evnono.edu.activity.my.KuaiDiInfoActivity;
import cn.evnono.edu.activity.my.KuaiDiListActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.my.KuaiDiInfoBean;
import cn.evnono.edu.bean.my.KuaiDiListBean;
import cn.evnono.edu.model.RxJavaDataImp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ExpressPresenter {

    public RxJavaDataImp dataSource;
    public KuaiDiListActivity kuaiDiListActivity;
    public KuaiDiInfoActivity kuaiDiInfoActivity;
    /**
     * Created anew in each onSubscribe, so it holds only the Disposable of the most recent
     * subscription. It is null until the first request starts.
     */
    public CompositeDisposable disposables;

    public ExpressPresenter(KuaiDiListActivity kuaiDiListActivity) {
        this.kuaiDiListActivity = kuaiDiListActivity;
        dataSource = new RxJavaDataImp();
    }

    public ExpressPresenter(KuaiDiInfoActivity kuaiDiInfoActivity) {
        this.kuaiDiInfoActivity = kuaiDiInfoActivity;
        dataSource = new RxJavaDataImp();
    }

    /**
     * map is the JSON body and headmap the headers. The result reaches only kuaiDiInfoActivity.
     */
    public void queryExpress(Map<String, Object> map, Map<String, Object> headmap){
        dataSource.postDataJsonAll("https://api.example/stu-center/my_order/express_query", map, headmap,
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The set was just created, so the null and isDisposed checks pass and d
                        // is added every time.
                        disposables = new CompositeDisposable();
                        if(disposables!=null && !disposables.isDisposed()){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String result = value.string();
                            // trim removes surrounding whitespace before fastjson parses. A body
                            // that fastjson cannot read as an object ends in the catch, which only
                            // shows the global network error.
                            JSONObject jsonObject = JSON.parseObject(result.trim());
                            if(jsonObject.containsKey("code")){
                                // The cast needs the parsed code to be an Integer, and any other
                                // numeric type throws into the catch. Example:
                                // {"code":-5,"msg":"x"} returns early through startLogin("x"),
                                // while {"code":0} falls through to the Gson parse.
                                int code = (int) jsonObject.get("code");
                                String msg = jsonObject.getString("msg");
                                if(code==-5){
                                    if(kuaiDiInfoActivity!=null){
                                        kuaiDiInfoActivity.startLogin(msg);
                                    }
                                    return;
                                }
                            }
                            // A reply with no code key, or with any code other than -5, is parsed
                            // in full by Gson and handed to handleResult.
                            Gson gson = new Gson();
                            KuaiDiInfoBean kuaiDiInfoBean = gson.fromJson(result,KuaiDiInfoBean.class);
                            if(kuaiDiInfoActivity!=null){
                                kuaiDiInfoActivity.handleResult(kuaiDiInfoBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            //显示网络异常
                            BaseApp.netErrors();
                        }
                    }

                    // Transport failures go to showError with the throwable's message, which may
                    // be null.
                    @Override
                    public void onError(Throwable e) {
                        if(kuaiDiInfoActivity!=null){
                            kuaiDiInfoActivity.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as queryExpress, but with an empty header map and delivery only to
     * kuaiDiListActivity.
     */
    public void loadExpressInfo(Map<String,Object> map){
        dataSource.postDataJsonAll("https://api.example/stu-center/my_order/express_info", map, new HashMap<>(),
                new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables = new CompositeDisposable();
                        if(disposables!=null && !disposables.isDisposed()){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            String result = value.string();
                            JSONObject jsonObject = JSON.parseObject(result.trim());
                            if(jsonObject.containsKey("code")){
                                int code = (int) jsonObject.get("code");
                                String msg = jsonObject.getString("msg");
                                // Code -5 sends the list screen to login. The return skips the
                                // Gson parse, so handleResult is not called for that reply.
                                if(code==-5){
                                    if(kuaiDiListActivity!=null){
                                        kuaiDiListActivity.startLogin(msg);
                                    }
                                    return;
                                }
                            }
                            Gson gson = new Gson();
                            KuaiDiListBean kuaiDiListBean = gson.fromJson(result,KuaiDiListBean.class);
                            if(kuaiDiListActivity!=null){
                                kuaiDiListActivity.handleResult(kuaiDiListBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            //显示网络异常
                            BaseApp.netErrors();
                        }
                    }

                    // As in queryExpress, transport errors go to showError, here on the list
                    // screen only.
                    @Override
                    public void onError(Throwable e) {
                        if(kuaiDiListActivity!=null){
                            kuaiDiListActivity.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
