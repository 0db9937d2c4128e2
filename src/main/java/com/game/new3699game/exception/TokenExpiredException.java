/*
 * Checked throwable with a message only; catch (Exception) blocks will not catch it.
 */
package com.game.new3699game.exception;

import androidx.annotation.Nullable;

/**
 * TOKEN过期异常
 */
public class TokenExpiredException extends Throwable {

    public TokenExpiredException(@Nullable String message) {
        super(message);
    }
}
