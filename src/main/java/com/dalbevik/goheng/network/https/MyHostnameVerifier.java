/*
 * Hostname check for HTTPS connections that hands every call to the platform's default
 * HttpsURLConnection verifier, adding no rules of its own.
 */
package com.dalbevik.goheng.network.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
