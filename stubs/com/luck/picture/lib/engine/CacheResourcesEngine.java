// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector): gives a local path for a cached image URL.
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
