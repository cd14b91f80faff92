// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector 2.5.x): one chosen medium. The path is the
// uri the platform's picker or camera handed back (or a URL set by the app); this stand-in neither crops nor
// compresses, so the cut and compress paths stay empty.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return null;
    }

    public String getCutPath() {
        return null;
    }
}
