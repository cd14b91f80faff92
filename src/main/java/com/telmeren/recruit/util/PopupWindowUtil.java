/*
 * Shows an XPopup partial-shadow popup anchored at a view, closed by back press or an outside
 * touch, whose body comes from the caller. The caller supplies an XPopupInit that gives a layout
 * resource and a setup callback. CustomPopupView uses popup_base as its frame, then in onCreate
 * inflates the caller's layout, adds it full width into llBase and hands the inflated root to
 * init. show returns the popup view so the caller can dismiss it later.
 */
package com.telmeren.recruit.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.telmeren.recruit.R;

public class PopupWindowUtil {

    public static BasePopupView show(Activity mActivity, View view, XPopupInit init){
        return new XPopup.Builder(mActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isRequestFocus(true)
                .atView(view)
                .setPopupCallback(new SimpleCallback(){

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void beforeShow() {
                    }
                })
                .asCustom(new CustomPopupView(mActivity, init)).show();
    }

    /**
     * Keeps the caller's context and XPopupInit until onCreate, where the body is built.
     */
    static class CustomPopupView extends PartShadowPopupView {

        private final Context context;
        XPopupInit xPopupInit;

        // 在这里拿到传递过来的自定义参数
        public CustomPopupView(@NonNull Context context, XPopupInit xPopupInit) {
            super(context);
            Log.e("xing", "CustomPopupView xPopupInit = " + xPopupInit);
            this.context = context;
            this.xPopupInit = xPopupInit;
        }

        @Override
        protected int getImplLayoutId() {
            Log.e("xing", "getImplLayoutId xPopupInit = " + xPopupInit);
            return R.layout.popup_base;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            LinearLayout llBase = findViewById(R.id.llBase);
            // Inflated with no parent, so the layout params are set explicitly on the next line.
            View view = LayoutInflater.from(context).inflate(xPopupInit.layoutId(), null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llBase.addView(view);

            // Runs after the body is attached under llBase, so the caller binds views that are
            // already in the popup.
            xPopupInit.init(view);
        }
    }

    /**
     * layoutId must name a layout resource; init receives the root of that inflated layout.
     */
    public interface XPopupInit{
        int layoutId();
        void init(View view);
    }

}
