/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the raw
 * ResponseBody so callers parse the bytes themselves. Most methods take the target as an @Url
 * argument, which replaces the base URL when it is absolute and is resolved against the base when
 * it is relative. Only the upload has a fixed path. The variants differ by which of headers, query
 * map, form fields or a prebuilt body they attach.
 */
package cn.evnono.edu.model;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Plain GET with no headers or query; the richer GET wrappers fall back to it when their map
     * is null or empty.
     */
    @GET
    Observable<ResponseBody> getData(@Url String url);


    /**
     * POST with no body; the form wrappers end here when they get no fields.
     */
    @POST
    Observable<ResponseBody> postDataDefault(@Url String url);


    /**
     *上传Json数据（包含请求头）
     *
     * @Body 一般是对对象进行转化的
     */
    @POST
    Observable<ResponseBody> postDataAll(@Url String url,
                                         @HeaderMap Map<String, Object> headers,
                                         @Body RequestBody body);

    /**
     * 上传json数据
     * */
    @POST
    Observable<ResponseBody> postDataBody(@Url String url,
                                         @Body RequestBody body);

    /**
     *上传表单数据（包含请求头）
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataFormAll(@HeaderMap Map<String, Object> headers,
                                             @Url String url,
                                             @FieldMap Map<String, Object> options);


    /**
     * Each map entry becomes one form field, so {"id":3} is sent as the body id=3.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataFromField(@Url String url,
                                               @FieldMap Map<String, Object> options);



    /**
     * Adds each map entry as a request header and sends no query parameters.
     */
    @GET
    Observable<ResponseBody> getDataHead(@Url String url,
                                         @HeaderMap Map<String, Object> headers);


    /**
     * Sends headers and query parameters together; each query map entry is appended to the URL as
     * name=value.
     */
    @GET
    Observable<ResponseBody> getDataAll(@Url String url,
                                        @HeaderMap Map<String, Object> headers,
                                        @QueryMap Map<String, Object> options);
    @GET
    Observable<ResponseBody> getDataBody(@Url String url,
                                        @QueryMap Map<String, Object> options);

    /**
     * RXjava + retrofit 的上传文件
     * */
    @Multipart
    @POST("stu-center/public/upload_qiniu")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part file,
                                        @HeaderMap Map<String,Object> map);



    /**
     * RxJava下载大文件的办法
     *
     * @Streaming 如果直接下载，会将文件都加载到内存中，所以要边读取边保存。
     * */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String  url);
}
