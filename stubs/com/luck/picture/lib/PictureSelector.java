// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector 2.5.x): picks media through the platform's
// picker or camera and reads what they hand back; previews a chosen image full screen with Glide.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    // where a camera thumbnail is saved when the camera hands back a Bitmap instead of a uri
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        // The mimeType argument is ignored and the camera always takes a photo; PictureSelector
        // records video when it is asked for ofVideo.
        return new PictureSelectionModel(activity, PictureMimeType.ofImage(), true);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // Only the medium at position is shown here, whereas PictureSelector's preview lets the
        // user swipe through the whole list.
        String path = medias.get(position).getPath();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        Glide.with(activity).load(path.startsWith("/") ? new File(path) : Uri.parse(path)).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(media(clipData.getItemAt(i).getUri().toString()));
            }
        } else if (data.getData() != null) {
            result.add(media(data.getData().toString()));
        } else if (data.getParcelableExtra("data") instanceof Bitmap) {
            File file = new File(appContext.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(media(Uri.fromFile(file).toString()));
            } catch (IOException e) {
                // nothing usable came back
            }
        }
        return result;
    }

    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }
}
