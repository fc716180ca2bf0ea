package com.zenrotor.huounion.sdk.domain.pojo;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class Mem {

    private final String uid;
    private final String token;

    public Mem(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
