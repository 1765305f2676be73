// Stand-in for the Tencent QQ open SDK (not served): QQ share entry point. No QQ client can be
// reached through this stand-in, so a share always ends in onError, as without QQ installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ未安装"));
    }
}
