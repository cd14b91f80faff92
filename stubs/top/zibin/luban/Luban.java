// Stand-in for Luban (top.zibin:Luban 1.1.8): compresses images with BitmapFactory/Bitmap on a background thread,
// sampling them down the way Luban does and writing JPEG into the target dir. Files the filter rejects or no larger
// than ignoreBy KB are handed back as they are; onSuccess comes once per input file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final List<File> files = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Builder load(List<File> list) {
            files.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        /**
         * The flag is ignored here and output is always JPEG, while Luban writes PNG when it is
         * true so that transparency is kept.
         */
        public Builder setFocusAlpha(boolean focusAlpha) {
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Thread(() -> {
                for (File file : files) {
                    handler.post(listener::onStart);
                    try {
                        File result = compress(file);
                        handler.post(() -> listener.onSuccess(result));
                    } catch (Exception e) {
                        handler.post(() -> listener.onError(e));
                    }
                }
            }).start();
        }

        private File compress(File file) throws IOException {
            if ((predicate != null && !predicate.apply(file.getAbsolutePath())) || file.length() <= ignoreBy * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            int degree;
            try (InputStream in = new FileInputStream(file)) {
                degree = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            degree = degree == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : degree == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : degree == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // With no target dir set, this line throws and the file reaches onError, while Luban
            // falls back to a folder in the app's cache dir.
            new File(targetDir).mkdirs();
            File out = new File(targetDir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            bitmap.recycle();
            return out;
        }

        /**
         * Luban's sampling: keeps the long side near 1280 px, by the aspect ratio of the image.
         */
        private int sampleSize(int width, int height) {
            width = width % 2 == 1 ? width + 1 : width;
            height = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide < 10240) {
                    return 4;
                }
                return Math.max(1, longSide / 1280);
            } else if (scale <= 0.5625 && scale > 0.5) {
                return Math.max(1, longSide / 1280);
            }
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
