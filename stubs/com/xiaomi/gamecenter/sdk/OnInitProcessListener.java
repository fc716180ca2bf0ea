package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the game-center service's sign-in and billing SDK, which can't be had here. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> loaded, int code);
}
