/*
 * Collects independent static Android helpers: app version lookup, random strings, soft keyboard
 * control, URL slash clean-up, phone-number extraction, opening the dialer, copying to the
 * clipboard, reading asset text files, human-readable byte sizes and capturing a view as a bitmap.
 * The methods share no state; those that take a Context, Activity or View call platform services
 * directly, and the keyboard, toast and view helpers belong on the UI thread.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {


    public static String getVersionName(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks only for the basic package info, which includes versionName.
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /*
     * 获取指定长度的随机字符串(小写字母和数字)
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        // The pool has 36 characters, so each position is drawn uniformly from a-z and 0-9; a
        // length of zero or less returns an empty string.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when a view has focus and that view is attached to a window, because
        // hideSoftInputFromWindow needs the focused window's token; HIDE_NOT_ALWAYS leaves a
        // keyboard the user opened explicitly.
        if (imm.isActive()) {
            if (mActivity.getCurrentFocus() != null) {
                if (mActivity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 切换软键盘
     */
    public static void changeInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Shows the keyboard if it is hidden and hides it if it is shown; isActive skips the
            // toggle when no view is using the input method.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String initImgUrl(String url) {
        // Turns backslashes into slashes, then collapses each non-overlapping "//" pair once:
        // a\b//c becomes a/b/c, while a///b becomes a//b because the leftover slash is not scanned
        // again.
        return url.replace("\\", "/").replace("//", "/");
    }

    /* 提取手机号码 */
    public static String getTelnum(String str) {
        // An empty input returns "" at once; a null input throws here.
        if (str.length() <= 0) {
            return "";
        }
        Pattern p = Pattern.compile("(1|861)[3-9]\\d{9}$*");// 正则表达式
        Matcher m = p.matcher(str);
        StringBuffer b = new StringBuffer();// 用来组装电话号码的StringBuffer
        // Each match is appended with a trailing comma and the last comma is removed below, so
        // "call 13812345678 or 15900001111" yields "13812345678,15900001111" and no match yields
        // "".
        while (m.find()) {
            b.append(m.group()).append(",");
        }
        int index = b.length();
        if (index > 0) {
            b.deleteCharAt(index - 1);
        }
        return b.toString();
    }

    public static void call(Context context, String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        context.startActivity(dialIntent);
    }

    /**
     * 复制文本
     *
     * @param context 上下文
     * @param str     复制的内容
     * @param tip     提示信息
     */
    public static void copyText(Context context, String str, String tip) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * get json file contents
     *
     * @param fileName json文件名
     * @return file contents
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined without their line breaks and the reader is closed on exit; if the
        // asset cannot be opened or read, the partial text is discarded so the result is "".
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }

    /**
     * 根据文件大小字节自动获取单位
     */
    public static String getFormatSize(double size) {

        // Each step divides by 1024 and returns at the first unit whose value is below 1, rounding
        // half up to two decimals: 500 gives "0K", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString uses the shortest decimal form of the
            // double, so rounding works on 1.5 rather than on the full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 获取一个 View 的缓存视图
     *
     * @return 缓存视图的副本
     */
    public static Bitmap getNormalViewScreenshot(View v) {
        // 打开图像缓存
        v.setDrawingCacheEnabled(true);
        // 获得可视组件缓存，并复制为新的图像对象
        v.buildDrawingCache();
        // The copy is made while the cache is still enabled, because setDrawingCacheEnabled(false)
        // discards the cached bitmap that getDrawingCache returned.
        Bitmap cacheBitmap = v.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // 关闭图像缓存
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
