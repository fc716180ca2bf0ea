package com.xiaomi.gamecenter.sdk;

/** Stand-in for the game-center service's sign-in and billing SDK, which can't be had here. */
public interface OnExitListner {
    void onExit(int code);
}
