/*
 * Tracks live activities and foreground state for the whole app through one
 * ActivityLifecycleCallbacks that init registers. Created activities are appended to a static list
 * and removed when destroyed; finishAllActivity, backHomeActivity and getLastActivity act on that
 * list. A counter of started minus stopped activities marks the app as background when it reaches
 * zero. Each change across zero is announced to the registered listeners. init must run before any
 * activity is created, or earlier activities are never tracked.
 */
package com.fenrorex.platecommon.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;

public class ActivityLifecycleUtils {

    /**
     * Kept in creation order, so getLast returns the most recently created activity that has not
     * yet been destroyed.
     */
    private static LinkedList<Activity> list = new LinkedList<>();

    /**
     * Count of started but not yet stopped activities. For example, A starts (1), B starts (2), A
     * stops (1): the app is still in the foreground.
     */
    private static int count = 0;

    /**
     * Listeners told about every change between foreground and background; register and unregister
     * synchronize on this list.
     */
    private static ArrayList<RunBackgroundChangeListener> mCallbacks = new ArrayList<>();

    // Call this in the onCreate of your Application class to set the callbacks
    public static void init(Application application) {
        // Drops any listener registered before this call, so listeners must be registered after
        // init and calling init again discards them.
        mCallbacks.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (null != list) {
                    list.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the change from 0 to 1 notifies. Switching activities starts the new one
                // before stopping the old, so moving between them reports nothing.
                if (ActivityLifecycleUtils.count == 0) {
                    setIsRunBackground(false);
                }
                ActivityLifecycleUtils.count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only reaching 0 notifies. If A stops while B is still started, the count goes
                // from 2 to 1 and stays silent.
                ActivityLifecycleUtils.count--;
                if (ActivityLifecycleUtils.count == 0) {
                    setIsRunBackground(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (null == list || list.isEmpty()) {
                    return;
                }
                // An activity created before init was never added, so it is simply not found here.
                if (list.contains(activity)) {
                    list.remove(activity);
                }
            }
        });
    }

    // finish all activity.
    public static void finishAllActivity() {
        if (null == list || list.isEmpty()) {
            return;
        }

        // Only calls finish; each activity leaves the list later, when onActivityDestroyed fires
        // for it.
        for (Activity activity : list) {
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }


    // finish all activity except given and the Launcher.
    public static void finishAllActivity(String className) {
        if (null == list || list.isEmpty()) {
            return;
        }

        // Matches on simple class name, so a class with that simple name in any package is spared,
        // as is any class named Launcher.
        for (Activity activity : list) {
            if (null != activity && !activity.isFinishing() && !activity.getClass().getSimpleName().equals(className) &&
                    !activity.getClass().getSimpleName().equals("Launcher")) {
                activity.finish();
            }
        }
    }

    public static void backHomeActivity() {
        if (null == list || list.isEmpty()) {
            return;
        }

        for (Activity activity : list) {
            if (null != activity && !activity.isFinishing()) {
                // Compares the fully qualified name, so only that exact Launcher class survives
                // and is just logged; every other unfinished activity is finished.
                if (activity.getClass().getName().equals("com.fenrorex.nameplate.Launcher")) {
                    Log.d("TAG", "===backHomeActivity==className===" + activity.getClass().getName());
                } else {
                    activity.finish();

                }
            }
        }
    }

    public static Activity getLastActivity() {
        // Returns null when nothing is tracked. The returned activity may already be finishing,
        // because finish does not remove it from the list.
        return (null == list || list.isEmpty()) ? null : list.getLast();
    }

    private static void setIsRunBackground(boolean isRunBackground) {
        if (mCallbacks.isEmpty()) {
            return;
        }

        for (RunBackgroundChangeListener callback : mCallbacks) {
            callback.onBackground(isRunBackground);
        }
    }

    /**
     * True before any activity has started as well as after the last one stops.
     */
    public static boolean isBackground() {
        return count == 0;
    }

    public static void registerRunBackgroundListener(RunBackgroundChangeListener callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public static void unregisterRunBackgroundListener(RunBackgroundChangeListener callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }


    /**
     * Receives true when the started count drops to 0 and false when it rises from 0.
     */
    public interface RunBackgroundChangeListener {
        void onBackground(boolean isRunBackground);
    }

}
