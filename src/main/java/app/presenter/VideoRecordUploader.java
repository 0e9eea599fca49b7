/*
 * Posts one video-watch record to the server and reports the outcome to the upload service that
 * owns this uploader. A parsed reply gets the original CourseRecord attached before it is handed
 * to onUploadResult, so the service can match the reply with the record it sent. Any failure,
 * whether a transport error or a read or parse exception, ends in updateRecordStatus with that
 * same record; only the exception path also calls BaseApp.netErrors.
 */
package app.presenter;

import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.bean.course.CourseRecord;
import cn.evnono.edu.bean.course.VideoRecordingBean;
import cn.evnono.edu.model.RxJavaDataImp;
import cn.evnono.edu.service.UploadErrorRecordsService;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 上传视频记录
 *
 */
public class VideoRecordUploader {
    public RxJavaDataImp dataSource;
    public UploadErrorRecordsService uploadService;

    public VideoRecordUploader(UploadErrorRecordsService uploadService) {
        this.uploadService = uploadService;
        this.dataSource = new RxJavaDataImp();
    }

    /**
     * The request body comes from params via postDataJsonAll; record is not sent and is only
     * captured by the anonymous observer so the callbacks can hand it back to the service.
     */
    public void uploadVideoRecord(Map<String, Object> params, Map<String, Object> headerMap, final CourseRecord record) {
        String url = "https://api.school.example/stu-center/record/video_add_v2";

        dataSource.postDataJsonAll(url, params, headerMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = responseBody.string();
                    VideoRecordingBean bean = new Gson().fromJson(jsonStr,
                            VideoRecordingBean.class);
                    // An empty body makes Gson return null, so this call throws
                    // NullPointerException and the catch below turns it into the failure path.
                    bean.setCourseRecord(record);
                    if (uploadService != null) {
                        uploadService.onUploadResult(bean);
                    }
                } catch (Exception e) {
                    // Read and parse failures also end in the failure path: netErrors is called,
                    // then the record is handed back to updateRecordStatus.
                    e.printStackTrace();
                    BaseApp.netErrors();
                    if (uploadService != null) {
                        uploadService.updateRecordStatus(record);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors skip netErrors and only hand the record back through
                // updateRecordStatus.
                if (uploadService != null) {
                    uploadService.updateRecordStatus(record);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
