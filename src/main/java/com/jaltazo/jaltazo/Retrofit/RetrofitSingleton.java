/*
 * Builds Retrofit service proxies that send requests to EndPoint.BASE_URL and parse JSON answers
 * with a lenient Gson. The logging interceptor and the OkHttp client builder are created on the
 * first creaservice call. They are then kept in static fields and reused by every later call.
 */
package com.jaltazo.jaltazo.Retrofit;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSingleton {
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    private static HttpLoggingInterceptor interceptor;
    private static OkHttpClient.Builder okhttpclient;
    /**
     * Created once when the class loads. BASE_URL is read at that moment, so assigning
     * EndPoint.BASE_URL afterwards does not change where requests go.
     */
    private static Retrofit.Builder builder=new Retrofit.Builder()
            .baseUrl(EndPoint.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson));
    private static Retrofit retrofit;


    public static <T> T creaservice(Class<T> serviceclass){
        if(interceptor==null)
        {
            interceptor=new HttpLoggingInterceptor();
            // NONE: the requests and answers carry the OTP, tokens and the children's details,
            // which must not reach the device log.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // keep the auth token out of the request log
            interceptor.redactHeader("Authorization");
        }
        // Guarded so the interceptor is added only once; without the check, each call would stack
        // another copy on the shared builder.
        if(okhttpclient==null) {
            okhttpclient = new OkHttpClient.Builder();
            okhttpclient.addInterceptor(interceptor);
            okhttpclient.retryOnConnectionFailure(true);
            // Connect and read timeouts are each 10 minutes, so a stalled request can hang that
            // long before the Call fails.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.GINGERBREAD){
                okhttpclient.connectTimeout(10, TimeUnit.MINUTES);
            }
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){
                okhttpclient.readTimeout(10, TimeUnit.MINUTES);
            }
        }
        // Each call builds a fresh OkHttpClient and Retrofit from the shared builders and
        // overwrites the static retrofit field. The field therefore only ever holds the most
        // recently built instance.
        retrofit=builder.client(okhttpclient.retryOnConnectionFailure(true).build()).build();
        return retrofit.create(serviceclass);

    }
}
