package com.zenrotor.huounion.sdk.gson;

/** Stand-in for the host SDK's Gson: hands on to com.google.gson. */
public class Gson {

    public String toJson(Object src) {
        return new com.google.gson.Gson().toJson(src);
    }
}
