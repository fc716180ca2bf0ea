package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

/** Stand-in for the host SDK that loads the plug-in, which can't be had here. */
public interface IActivityListener {
    void onResume();

    void onStart();

    void onStop();

    void onRestart();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
