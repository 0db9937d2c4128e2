/*
 * Records a crash in preferences and reports it, then hands the exception on to the handler that
 * was the default when this one was built.
 */
package com.game.new3699game.exception;

import android.util.Log;

import androidx.annotation.NonNull;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;

public class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    MyApp app;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtHandler(MyApp app) {
        // Captured at construction, so whichever handler is the default at that moment is the one
        // chained to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.app = app;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
        // The flag and timestamp are written first, so they are saved even if reporting throws.
        spUtils.putBoolean(Constant.KEY_CRASH_DETECTED, true);
        spUtils.putLong(Constant.KEY_LAST_CRASH_TIME, System.currentTimeMillis());
        String eString = e!=null ? e.toString():"null";
        Log.e("UncaughtHandler", "Crash recorded: " + eString);
        PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "App崩溃重启",
                "UndeliverableException",
                "Crash",
                eString,
                "big_error"
        );

        // 调用默认的异常处理器
        if (defaultHandler != null) {
            // With no previous handler, handling stops after recording and reporting.
            defaultHandler.uncaughtException(t, e);
        }
    }
}
