// Stand-in for BannerViewPager (com.zhpan.library:bannerview 2.x): makes the holder of a banner page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
