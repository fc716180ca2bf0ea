package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public interface IPay {
    void pay(PayInfoWrapper orderInfoWrapper, UserToken huoUnionToken);

    boolean isSupportMethod(String method);
}
