// Stand-in for XPopup (com.lxj:xpopup 2.x): the options an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isRequestFocus = true;
    public View atView;
    public SimpleCallback xPopupCallback;
}
