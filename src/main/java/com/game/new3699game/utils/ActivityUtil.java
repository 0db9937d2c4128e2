/*
 * Keeps a process-wide stack of weakly referenced activities so that they can all be finished at
 * once. push records each non-null activity, and finishAll drains the stack, finishing any
 * activity that is still alive and not already finishing. Entries leave the stack only through
 * finishAll.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.util.Log;

import com.xuexiang.xutil.app.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityUtil {

    private volatile static ActivityUtil instance;
    /**
     * WeakReference lets an activity that was destroyed without finishAll be garbage-collected;
     * its entry stays, but get() then returns null.
     */
    private volatile Stack<WeakReference<Activity>> activityStack;



    private ActivityUtil() {
        activityStack = new Stack<>();
    }

    public static ActivityUtil getInstance() {
        // Double-checked locking on a volatile field creates the instance once, even if several
        // threads call this first.
        if (instance == null) {
            synchronized (ActivityUtils.class) {
                if (instance == null) {
                    instance = new ActivityUtil();
                }
            }
        }
        return instance;
    }

    /**入栈
     * @param activity
     */
    public void push(Activity activity) {
        if (activity != null) {

            Log.i("入栈",activity.getClass().getName() + "");
        }
        if (activity != null) {
            activityStack.add(new WeakReference<>(activity));
        }
    }


    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        if (activityStack ==null||activityStack.isEmpty()) {
            return;
        }

        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> activityReference = iterator.next();
            // The entry is removed before finish is called, so it is gone even if finish throws.
            iterator.remove();
            Activity activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        activityStack.clear();
    }
}
