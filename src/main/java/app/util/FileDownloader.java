/*
 * Downloads a URL to a local file and reports through a listener: connection failures and non-2xx
 * statuses go to onError, each chunk written triggers onProgress with a percentage, and onComplete
 * gets the absolute path once the stream is read to its end and flushed. The request is enqueued,
 * so download returns at once and every listener callback runs on an OkHttp background thread, not
 * the caller's.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
	public static void download(String url, String savePath, DownloadListener listener){
		Request request=new Request.Builder().url(url).build();
		// A new client is built for each call, so no connection pool or settings are shared
		// between downloads.
		OkHttpClient client=new OkHttpClient();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				listener.onError(e.getMessage());

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				InputStream inputStream=null;
				byte[] buf=new byte[2048];
				int len=0;
				FileOutputStream fos=null;
				try{
					if(!response.isSuccessful()){
						response.close();
						listener.onError("HTTP "+response.code());
						return;
					}
					inputStream=response.body().byteStream();
					long total=response.body().contentLength();
					File file=new File(savePath);
					fos=new FileOutputStream(file);
					long sum=0;
					// Progress is the cumulative byte count over contentLength, truncated to an
					// int; e.g. 10000 bytes read in 2048-byte chunks reports 20, 40, 61, 81, 100.
					while((len=inputStream.read(buf))!=-1){
						fos.write(buf,0,len);
						sum+=len;
						int p=(int)(sum*1.0f/total*100);
						listener.onProgress(p);
					}
					fos.flush();
					listener.onComplete(file.getAbsolutePath());
				}catch(Exception e){
					listener.onError(e.getMessage());
				}finally{
					try{
						if(inputStream!=null) inputStream.close();
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
						if(fos!=null) fos.close();
					}catch(Exception e){
						e.printStackTrace();
					}

				}
			}
		});
	}

	public interface DownloadListener{
		void onComplete(String savePath);

		void onError(String errmsg);

		void onProgress(int p);
	}
}
