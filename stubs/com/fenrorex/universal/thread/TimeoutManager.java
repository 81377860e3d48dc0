// Stand-in for the maker's universal module: calls onTimeout(token) once after the delay, on the main looper, unless cancel() got an equal token.
package com.fenrorex.universal.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TimeoutManager<T> {
    public interface ICallback<T> {
        void onTimeout(T token);
    }

    private final ICallback<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<T, Runnable> tasks = new HashMap<>();

    public TimeoutManager(ICallback<T> callback) {
        this.callback = callback;
    }

    public void addTask(final T token, int timeoutMs) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (tasks) {
                    if (tasks.get(token) != this) {
                        return;
                    }
                    tasks.remove(token);
                }
                callback.onTimeout(token);
            }
        };
        synchronized (tasks) {
            Runnable old = tasks.put(token, task);
            if (old != null) {
                handler.removeCallbacks(old);
            }
        }
        handler.postDelayed(task, timeoutMs);
    }

    public void cancel(T token) {
        Runnable task;
        synchronized (tasks) {
            task = tasks.remove(token);
        }
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
