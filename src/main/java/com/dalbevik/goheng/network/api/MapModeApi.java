/*
 * Declares no methods, so its generated service exposes no calls.
 */
package com.dalbevik.goheng.network.api;

public interface MapModeApi {

}
