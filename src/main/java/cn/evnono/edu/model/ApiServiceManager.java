/*
 * Builds the Retrofit instances behind ApiService once per process and hands out service proxies.
 * Two OkHttp clients share one 20 MB disk cache and the same interceptor chain: logging, a backend
 * host rewrite, a request cache policy that depends on connectivity, and a network interceptor
 * that makes responses cacheable for 60 seconds. The clients differ only in timeouts: 15 seconds
 * behind getApiService and 60 seconds behind getApiServices. Construction reads BaseApp.app's
 * external files directory, so getManagerInstance must run after that field is set.
 */
package cn.evnono.edu.model;

import cn.evnono.edu.base.BaseApp;

import app.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiServiceManager {
    /**
     * 1024*1024*20 = 20,971,520 bytes, the size OkHttp trims the disk cache down to.
     */
    private static final long MAX_CACHE_SIZE = 1024*1024*20;//20M
    private Retrofit mRetrofit;
    private Retrofit mRetrofits;
    private static ApiServiceManager mManager;
    /**
     * Seconds for the connect and read timeouts of the shorter client; it is read only during
     * construction, so changing it later has no effect.
     */
    int manTimeOut = 15;

    private ApiServiceManager() {
        initRetrofit();
    }

    /**
     * Creates the single instance lazily; the outer null check lets the common path skip the lock.
     */
    public static ApiServiceManager getManagerInstance() {
        if (mManager == null) {
            synchronized (ApiServiceManager.class) {
                if (mManager == null) {
                    mManager = new ApiServiceManager();
                }
            }
        }
        return mManager;
    }

    private void initRetrofit() {

        // Both clients below get this one Cache object, so they read and write the same entries.
        File cacheDir = new File(BaseApp.app.getExternalFilesDir(""), "netcache");
        //缓存空间设置;
        Cache cache = new Cache(cacheDir, MAX_CACHE_SIZE);
        // Application interceptors run in the order added, so the host rewrite happens before the
        // cache policy is set. The network interceptor sits after the cache and edits responses
        // before they are stored.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(manTimeOut, TimeUnit.SECONDS)
                .readTimeout(manTimeOut,TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true)//重连机制
                .addInterceptor(new BackendRedirect())
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                .cache(cache)
                .build();

        // Every @Url value without a scheme, and the fixed upload path, resolve against this base.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        // Same chain and cache with 60-second timeouts; only getApiServices, used for uploads,
        // hands out proxies on it.
        OkHttpClient okHttpClients = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true)//重连机制
                .addInterceptor(new BackendRedirect())
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                .cache(cache)
                .build();
        mRetrofits = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClients)
                .build();

    }
    /**
     * 清除缓存
     * */
    public void clearCachae(){
        // Opens a Cache on the same netcache directory and deletes it; delete closes that Cache
        // and removes its files, and an IOException is only printed.
        File cacheDir = new File(BaseApp.app.getExternalFilesDir(""), "netcache");
        //缓存空间设置;
        Cache cache = new Cache(cacheDir, MAX_CACHE_SIZE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .build();
        try {
            okHttpClient.cache().delete();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call creates a new proxy, but all proxies share mRetrofit's client and cache.
     */
    public ApiService getApiService() {
        return mRetrofit.create(ApiService.class);
    }
    public ApiService getApiServices() {
        return mRetrofits.create(ApiService.class);
    }

    /**
     * Sends every request to the backend named by the system property "backend.url" (scheme, host
     * and port; path and query stay). Unset, requests go out unchanged.
     */
    public static class BackendRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // HttpUrl.parse returns null for any value that is not a valid http or https URL, so
            // such a value leaves the request as it was.
            HttpUrl backend = HttpUrl.parse(System.getProperty("backend.url", ""));
            if (backend != null) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * 添加额外的拦截器
     * */
    public static class CacheInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            //如果有网络时间改为1秒，如果没有网络，见缝插针，只要你有缓存数据，不管过期不过期，都拿出来用。
            if (NetworkUtils.isConnected(BaseApp.mContext)) {
                // Online, a cached response older than one second is not used, so nearly every
                // request reaches the network.
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder().maxAge(1, TimeUnit.SECONDS).build())
                        .build();
            } else {
                // Offline, only the cache answers and entries up to 30 days stale are accepted;
                // with no entry, OkHttp returns a 504 instead of connecting.
                request = request.newBuilder()
                        .cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(30, TimeUnit.DAYS).build())
                        .build();
            }
            return chain.proceed(request).newBuilder().build();
        }
    }
    /**
     * 缓存策略
     */
    public class CacheNetworkInterceptor implements Interceptor {

        /**
         * Runs only for requests that reach the network, after the cache has decided to go there.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    // 清除头信息，因为服务器如果不支持，会返回一些干扰信息，不清除下面无法生效
                    .addHeader("Cache-Control", "max-age=60")
                    .build();
        }
    }
}
