package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game-center service's sign-in and billing SDK, which can't be had here. */
public class MiAccountInfo {

    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
