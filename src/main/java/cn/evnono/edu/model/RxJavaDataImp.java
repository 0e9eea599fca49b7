/*
 * Wraps the ApiService calls so that callers pass a URL, optional maps and an Observer. Each
 * method first rejects a null or empty URL by throwing IllegalArgumentException on the calling
 * thread. It then subscribes on the IO scheduler and delivers results on the Android main thread.
 * Methods that take a map fall back to a simpler call when the map is null or empty, forming
 * chains such as postDataFormAll to postDataFromBody to postDataDefault. Each call fetches the
 * shared ApiServiceManager.
 */
package cn.evnono.edu.model;

import android.text.TextUtils;

import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RxJavaDataImp {

    private HashMap<String,String> map;
    /**get请求*/
    public void getData(String url, Observer<ResponseBody> observer){
        // The URL check happens before any subscription, so a rejected call never reaches the
        // observer.
        if(!TextUtils.isEmpty(url)){
            ApiServiceManager.getManagerInstance().getApiService()
                    .getData(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
    }

    /**下载大文件的方法*/
    public void downloadFile(String url, Observer<ResponseBody> observer){
        // Uses the @Streaming endpoint, so the observer receives the body before it has been read
        // in full.
        if(!TextUtils.isEmpty(url)){
            ApiServiceManager.getManagerInstance().getApiService()
                    .downloadFile(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }
    }

    /**get请求*/
    public void getDataAll(String url, Map<String, Object> headers,Map<String, Object> fields, Observer<ResponseBody> observer){
        if(!TextUtils.isEmpty(url)){
            // Only a non-empty field map uses the combined call; otherwise getData runs, and the
            // headers are not sent either.
            if(fields!=null&&fields.size()>0){

            ApiServiceManager.getManagerInstance().getApiService()
                    .getDataAll(url,headers,fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            }else {
                getData(url,observer);
            }
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }
    public void getDataBody(String url, Map<String, Object> body, Observer<ResponseBody> observer){

        if(!TextUtils.isEmpty(url)){
            // A null or empty query map sends a bare GET through getData.
            if(body!=null&&body.size()>0){
                ApiServiceManager.getManagerInstance().getApiService()
                        .getDataBody(url,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                getData(url,observer);
            }
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }
    public void getDataHead(String url, Map<String, Object> headers,Observer<ResponseBody> observer){

        if(!TextUtils.isEmpty(url)){
            // Without headers, this call becomes the same bare GET that getData sends.
            if(headers!=null&&headers.size()>0){
            ApiServiceManager.getManagerInstance().getApiService()
                    .getDataHead(url,headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            }else {
                getData(url,observer);
            }
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }
    public void postDataDefault( String url,Observer<ResponseBody> observer){

        if(!TextUtils.isEmpty(url)){
            ApiServiceManager.getManagerInstance().getApiService()
                    .postDataDefault(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }
    public void postDataFormAll(String url,Map<String, Object> headers,Map<String, Object> field, Observer<ResponseBody> observer){

        if(!TextUtils.isEmpty(url)){
            // The headers decide the branch: with none, the fields go to postDataFromBody and are
            // still sent as a form.
            if(headers!=null&&headers.size()>0){
                ApiServiceManager.getManagerInstance().getApiService()
                        .postDataFormAll(headers,url,field)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                postDataFromBody(url,field,observer);
            }
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }
    public void postDataFromBody(String url,Map<String, Object> field, Observer<ResponseBody> observer){

        if(!TextUtils.isEmpty(url)){
            if(field!=null&&field.size()>0){
                ApiServiceManager.getManagerInstance().getApiService()
                        .postDataFromField(url,field)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                // With no fields, a POST with no body is sent.
                postDataDefault(url,observer);
            }
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }

    public void postDataJsonAll( String url,Map<String, Object> headers,Map<String, Object> field, Observer<ResponseBody> observer){

        // The JSON body is built before the URL check; Gson writes a null map as the literal null
        // and {"a":1} as {"a":1}.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(field);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        if(!TextUtils.isEmpty(url)){
            if(headers!=null&&headers.size()>0){
                ApiServiceManager.getManagerInstance().getApiService()
                        .postDataAll(url,headers,requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }else {
                // Without headers, the fields leave as a form body through postDataFromBody, not
                // as the JSON built above.
                postDataFromBody(url,field,observer);
            }
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }
    /**
     * Always sends the map as a JSON body with no extra headers.
     */
    public void postDataJsonBody( String url,Map<String, Object> field, Observer<ResponseBody> observer){

        Gson gson = new Gson();
        String jsonStr = gson.toJson(field);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        if(!TextUtils.isEmpty(url)){

                // Unlike postDataJsonAll, there is no fallback for an empty map: it is posted as
                // {}.
                ApiServiceManager.getManagerInstance().getApiService()
                        .postDataBody(url,requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);

        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }

    /**
     * 上传文件的例子*/
    public void uploadFile(String url,MultipartBody.Part file, Observer<ResponseBody> observer){

        // Reads the stored token on the calling thread and sends it unchanged as the Authorization
        // value.
        String token = SharedPrefs.getInstance(BaseApp.mContext).getString(Constants.token);
        Map<String,Object> headers=new HashMap<>();
        headers.put("Authorization",token);// 添加公共请求头
        if(!TextUtils.isEmpty(url)){
            // Uses the 60-second client. The request goes to the path fixed on
            // ApiService.uploadFile; url is only checked for being non-empty.
            ApiServiceManager.getManagerInstance().getApiServices()
                    .uploadFile(file,headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else {
            throw (new IllegalArgumentException("url请求地址不能为空"));
        }

    }

}
