package com.fenrorex.platecommon.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a call. Subclass it with the payload type, e.g. new ApiCallback&lt;Account&gt;() {...}:
 * mType is read from that subclass so the body can be decoded into T.
 */
public abstract class ApiCallback<T> {

    public final Type mType;

    public ApiCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onSuccess(T data);

    /**
     * @param code the server's code (anything but 8000), or 9000 / 52001 for a failed call
     */
    public abstract void onFailed(int code);

    /**
     * Called last, after onSuccess or onFailed.
     */
    public void onFinish() {
    }
}
