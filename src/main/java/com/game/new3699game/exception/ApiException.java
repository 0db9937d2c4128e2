/*
 * Checked throwable carrying a message; it extends Throwable, not Exception.
 */
package com.game.new3699game.exception;

import androidx.annotation.Nullable;

/**
 * 服务器返回错误
 */
public class ApiException extends Throwable {

    public ApiException(@Nullable String message) {
        super(message);
    }
}
