/*
 * Builds the Retrofit instances used by every service, all sharing one OkHttp client whose
 * interceptor rewrites each response body before Gson sees it. A successful response whose JSON
 * parses as a DecryptBean has its str value passed through decrypt, and the result replaces the
 * body. Other responses pass through with their original text. createInstance wires that client to
 * the base URL, the Gson converter and the RxJava call adapter, so service methods return
 * Observables of parsed models.
 */
package com.dalbevik.goheng.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalbevik.goheng.network.https.HttpsFactory;
import com.dalbevik.goheng.network.https.MyHostnameVerifier;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final int CONNECT_TIME_OUT = 30;
    public static final int READ_TIME_OUT = 30;
    public static final int WRITE_TIME_OUT = 30;
    /**
     * Can be replaced by setting the goheng.server system property; Retrofit needs the value to
     * end with a slash so the relative paths in Urls resolve under it.
     */
    private static final String BASE_URL = System.getProperty("goheng.server", "https://app.sportsclub.example/");
    private static final String[] HOSTS = new String[]{"https://app.sportsclub.example/"};

    private static OkHttpClient CLIENT = new OkHttpClient().newBuilder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();

                    Log.i("yyy", "request====" + request.url());

                    Response response = chain.proceed(request);

                    MediaType mediaType = response.body().contentType();

                    // string() consumes the body, which can be read only once, so every return
                    // below must attach a new body built from content.
                    String content = response.body().string();

                    Log.i("yyy", "response1====" + content);

                    Gson gson =new Gson();
                    DecryptBean decryptBean;
                    try {
                        decryptBean = gson.fromJson(content,DecryptBean.class);
                    } catch (JsonParseException e) {
                        decryptBean = null;
                    }

                    // HTTP error replies and bodies that did not parse are handed on unchanged,
                    // keeping the original media type.
                    if (!response.isSuccessful() || decryptBean == null) {
                        return response.newBuilder()
                                .body(ResponseBody.create(mediaType, content))
                                .build();
                    }

                    Log.i("yyy", "response2====" + decryptBean.getStr());

                    content = decrypt(decryptBean.getStr());
                    if (content == null) {
                        // Throwing an IOException here fails the call, which an RxJava subscriber
                        // receives in onError instead of a model.
                        throw new IOException("Response body could not be decrypted");
                    }


                    Log.i("yyy", "response3====" + content);

                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, content))
                            .build();
                }
            })
            .sslSocketFactory(HttpsFactory.getSocketFactory()).hostnameVerifier(new MyHostnameVerifier())
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .build();

    /**
     * Both factories are created once and reused by every Retrofit built in createInstance.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    public static Retrofit createInstance() {
        return new Retrofit.Builder().client(CLIENT)
                .baseUrl(BASE_URL)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * 公钥解密
     */
    private static String decrypt(String str) {
        // Stays null when decryptByPublicKey throws; the interceptor turns that null into an
        // IOException.
        String result = null;
        try {
            //公钥解密
            result = RSAUtils.decryptByPublicKey(str);
            Log.i("zzz", "decrypt1====" + result);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("zzz", "decrypt2====" + e.toString());
        }

        return result;
    }

}
