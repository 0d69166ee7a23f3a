/*
 * Lazily creates one shared instance whose two setters overwrite the static baseUrl with the
 * mys.api system property, or the built-in address when that property is unset, followed by a
 * zh-Hans or zh-Hant language query.
 */
package com.calbenia.mys.http;

public class HttpRequestUrl {
    public static String baseUrl;
    private static HttpRequestUrl instans;

    public static HttpRequestUrl getInstans() {
        if (instans == null)
            instans = new HttpRequestUrl();
        return instans;
    }

    public void setBaseUrl_hans() {
        baseUrl = System.getProperty("mys.api", "https://api.reader.example/api321az.php") + "?language=zh-Hans";
    }
    public void setBaseUrl_hant() {
        baseUrl = System.getProperty("mys.api", "https://api.reader.example/api321az.php") + "?language=zh-Hant";
    }

}
