// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector 2.5.x): request code constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
