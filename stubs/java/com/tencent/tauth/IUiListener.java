// Stand-in for the Tencent QQ open SDK (not served): result callbacks of a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int i);
}
