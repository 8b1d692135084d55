/*
 * Holds the base URL against which every ApiService path is resolved. RetrofitSingleton reads it
 * once, when its shared builder is created.
 */
package com.jaltazo.jaltazo.Retrofit;

public class EndPoint {
    public static String BASE_URL= "https://school-portal.example/api/";
}
