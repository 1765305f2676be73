package com.elranix.nursingstaffs.network.net;

import com.elranix.nursingstaffs.InitApplication;
import com.elranix.nursingstaffs.R;
import com.qyq1103.network_library.observer.BaseObserver;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared part of the *Req singletons: a Retrofit (Gson + RxJava2) on the server URL of
 * R.string.server_url, or of the JVM system property "nursing.server.url" when it is set.
 */
public abstract class BaseReq {
    private final Retrofit retrofit;

    protected BaseReq(Interceptor... interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        String url = System.getProperty("nursing.server.url");
        retrofit = new Retrofit.Builder()
                .baseUrl(url != null ? url : InitApplication.getContext().getString(R.string.server_url))
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <S> S getService(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * Callers only compose this and never subscribe, so the observer is subscribed here: the
     * request runs on the io thread and the observer is called on the main thread.
     */
    public <T> ObservableTransformer<T, T> applySchedulers(BaseObserver<T> observer) {
        return upstream -> {
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            return upstream;
        };
    }
}
