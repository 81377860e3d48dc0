// Stand-in for the maker's universal module: the base Application whose context the library reads statically.
package com.fenrorex.universal.app;

import android.app.Application;
import android.content.Context;

public class FenrorexApplication extends Application {
    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
    }

    @Override
    public void onCreate() {
        sContext = this;
        super.onCreate();
    }

    public static Context getFenrorexContext() {
        return sContext;
    }
}
