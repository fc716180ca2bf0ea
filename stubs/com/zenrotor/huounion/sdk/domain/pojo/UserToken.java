package com.zenrotor.huounion.sdk.domain.pojo;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public class UserToken {
}
