// Stand-in for XPopup (com.lxj:xpopup 2.x): a popup laid over the activity's content; its own layout
// (getImplLayoutId) is inflated into it once, before onCreate. A tap outside that layout or the back key closes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /**
     * Where the popup sits inside the activity's content view.
     */
    protected LayoutParams getPopupLayoutParams(ViewGroup root) {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
            // taps on the popup's own layout do not reach the dismissing listener of the shade
            getChildAt(0).setClickable(true);
            onCreate();
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow();
        }
        ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
        root.addView(this, getPopupLayoutParams(root));
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed
                && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed())) {
            dismiss();
        }
        return true;
    }
}
