package com.zenrotor.huounion.sdk.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class SDKParams {

    private final Map<String, String> params = new HashMap<>();

    public SDKParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
