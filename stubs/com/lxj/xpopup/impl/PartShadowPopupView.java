// Stand-in for XPopup (com.lxj:xpopup 2.x): a popup that opens right under its anchor (XPopup.Builder.atView)
// and shades the part of the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
    }

    @Override
    protected LayoutParams getPopupLayoutParams(ViewGroup root) {
        LayoutParams params = super.getPopupLayoutParams(root);
        if (popupInfo.atView != null) {
            int[] anchor = new int[2];
            int[] rootAt = new int[2];
            popupInfo.atView.getLocationInWindow(anchor);
            root.getLocationInWindow(rootAt);
            params.topMargin = anchor[1] + popupInfo.atView.getHeight() - rootAt[1];
        }
        return params;
    }
}
