/*
 * Sends HTTP requests described by BaseRequest objects through one lazily created Retrofit client
 * and hands the response text to an ObjectCallback on the Android main thread. getInstance builds
 * the single client. Its constructor sets up OkHttp with 30-second timeouts and the shared TLS
 * socket factory, builds Retrofit with ConverterFactory and the RxJava 2 call adapter, and
 * installs a global RxJava error handler. request chooses GET or POST on HttpService, then
 * subscribes a TextSubscriber that wraps the callback.
 */
package com.cynelin.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import com.cynelin.api.converter.ConverterFactory;
import com.cynelin.api.model.HttpMethod;
import com.cynelin.net.request.BaseRequest;
import com.cynelin.net.request.MapRequest;
import com.cynelin.net.subscriber.TextSubscriber;
import com.cynelin.net.callback.ObjectCallback;
import com.cynelin.config.HostConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class ApiClient {

    Retrofit retrofit;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * client to other threads. The second null check inside the lock stops two threads that both
     * saw null from each creating a client.
     */
    public volatile static ApiClient instance;

    public static ApiClient getInstance(){
        if(instance == null){
            synchronized (ApiClient.class){
                if(instance == null){
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    public volatile static SSLSocketFactory sslSocketFactory;
    /**
     * Built once under the same class lock as the client. If SSLContext creation or init throws,
     * the error is swallowed and null is returned, and the next call tries to build the factory
     * again.
     */
    public static SSLSocketFactory getSslSocketFactory(){
        if(sslSocketFactory == null){
            synchronized  (ApiClient.class){
                if(sslSocketFactory == null){
                    try {
                        final SSLContext sslContext = SSLContext.getInstance("TLS");
                        // Default trust managers validate the server's certificate chain
                        sslContext.init(null, null, null);
                        sslSocketFactory = sslContext.getSocketFactory();
                    }catch (Throwable t){

                    }

                }

            }

        }
        return sslSocketFactory;
    }

    /**
     * Thread count of the fixed pool that initRetrofit creates.
     */
    private final int poolSize = 2;

    /**
     * Runs only once per process, because it is reached only through getInstance. setErrorHandler
     * replaces any handler registered earlier with one that just prints errors that reach no
     * subscriber; without a handler, RxJava 2 passes these to the thread's uncaught-exception
     * handler.
     */
    private ApiClient() {
        this.initRetrofit();
        // Global handler for errors that reach no subscriber
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if(throwable != null){
                    throwable.printStackTrace();
                }
            }
        });

    }

    private void initRetrofit(){

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.sslSocketFactory(getSslSocketFactory());
        // Retrofit requires a base URL that ends in a slash, hence the appended "/". Relative @Url
        // values passed to HttpService resolve against it.
        retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(HostConfig.baseUrl + "/")
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        executor = Executors.newFixedThreadPool(poolSize);

    }

    ExecutorService executor = null;

    /**
     * Every method other than POST, including POST_ENCRY, is sent through HttpService.get. A POST
     * request must be a MapRequest, or the cast throws ClassCastException. A new service proxy is
     * created on each call.
     */
    public void request(BaseRequest request, ObjectCallback callback){

        HttpService service = retrofit.create(HttpService.class);
        Observable<String> req = null;
        if(request.getMethod() == HttpMethod.POST){
            MapRequest mapRequest = (MapRequest) request;
            req = service.post(request.getUrl(),request.getHeaders(),request.getParams(),mapRequest.getBodyParams());
        }else{
            req = service.get(request.getUrl(),request.getHeaders(),request.getParams());
        }
        // retry(1) resubscribes once after an error, so a failing call is attempted twice before
        // the TextSubscriber receives the error.
        TextSubscriber subscriber = new TextSubscriber(callback);

        // Retry once, run on background schedulers, deliver on the main thread
        req.retry(1).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

}
