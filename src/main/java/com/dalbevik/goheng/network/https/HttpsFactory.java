/*
 * Returns the platform's default TLS socket factory for the HTTP client.
 */
package com.dalbevik.goheng.network.https;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 提供 OkHttp 使用的 SSLSocketFactory（系统默认的 SSLContext）
 */
public class HttpsFactory {

    public static SSLSocketFactory getSocketFactory() {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block. It
            // only occurs if the default context cannot be created.
            throw new IllegalStateException(e);
        }
    }
}
