/*
 * A FileProvider subclass that adds no behavior and delegates creation to its superclass.
 */
package com.game.new3699game.utils;

import androidx.core.content.FileProvider;

public class TJH5FileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
