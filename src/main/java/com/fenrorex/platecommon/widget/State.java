package com.fenrorex.platecommon.widget;

/**
 * Swipe state: sliding out left, sliding out right, or fully closed.
 */
public enum State {
    LEFTOPEN,//正在向左划出
    RIGHTOPEN,//正在向右划出
    CLOSE//完全关闭
}
