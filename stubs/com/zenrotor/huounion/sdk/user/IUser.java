package com.zenrotor.huounion.sdk.user;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public interface IUser {
    void login();

    void switchLogin();

    void logout();

    void showAccountCenter();

    boolean isSupportMethod(String method);

    void showFloatButton();

    void hideFloatButton();

    void submitRoleEvent(HuoUnionUserInfo info);
}
