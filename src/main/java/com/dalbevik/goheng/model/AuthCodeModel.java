/*
 * Adds nothing to BaseResponse; it only gives that response a type of its own.
 */
package com.dalbevik.goheng.model;

import com.dalbevik.goheng.network.response.BaseResponse;

public class AuthCodeModel extends BaseResponse {
}
