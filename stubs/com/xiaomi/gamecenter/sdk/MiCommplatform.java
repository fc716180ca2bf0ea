package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

/**
 * Stand-in for the game-center service's sign-in and billing SDK, which can't be had here.
 * Each answer is what the player's side set: by default the player cancels (-12) sign-in, pay and exit.
 */
public class MiCommplatform {

    private static final MiCommplatform instance = new MiCommplatform();

    private MiAccountInfo account;
    private int loginCode = -12;
    private int payCode = -12;
    private int exitCode = -12;
    private MiBuyInfo lastBuyInfo;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** Answers 0 when the app id and key are given, -1 otherwise. */
    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        boolean given = !TextUtils.isEmpty(appInfo.getAppId()) && !TextUtils.isEmpty(appInfo.getAppKey());
        listener.finishInitProcess(new ArrayList<String>(), given ? 0 : -1);
    }

    /** The account the player signs in with; null: the player cancels. */
    public void setAccount(MiAccountInfo account) {
        this.account = account;
        this.loginCode = account == null ? -12 : 0;
    }

    /** A login answer other than sign-in or cancel, such as a login already running. */
    public void setLoginCode(int code) {
        this.loginCode = code;
    }

    /** The player's answer to a pay; only a test sets it. */
    public void setPayCode(int code) {
        this.payCode = code;
    }

    /** The player's answer to the exit dialog. */
    public void setExitCode(int code) {
        this.exitCode = code;
    }

    public MiBuyInfo getLastBuyInfo() {
        return lastBuyInfo;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
