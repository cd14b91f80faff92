// Stand-in for XPopup (com.lxj:xpopup 2.x): callbacks of a popup, each doing nothing unless overridden.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void beforeShow() {
    }

    public void onDismiss() {
    }

    /**
     * True means the callback handled the back key: the popup then stays open.
     */
    public boolean onBackPressed() {
        return false;
    }
}
