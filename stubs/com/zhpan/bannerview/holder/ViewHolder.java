// Stand-in for BannerViewPager (com.zhpan.library:bannerview 2.x): binds one page's data into the page's view.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
