/*
 * Keeps the app's per-user and per-device state in key-value preferences behind one lazily created
 * instance: login identity, HX account data, profile fields, location, flags, unread counters and
 * a recent city-search list. Almost every method is a one-line pass-through to PreferenceManager
 * with a fixed key, so a getter and its setter must use the same key and the same value type.
 * Several keys are built by prefixing an id, for example id "abc" gives "abcNick", which keeps
 * values apart per contact. The search history is stored as one JSON array string that is read
 * into SearchLogBean objects, edited in memory and written back whole.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtil {
    public static UserUtil userUtil;

    /**
     * Returns the single shared instance and creates it on the first call; the second null check
     * inside the lock stops a thread that was waiting on the lock from creating another instance.
     */
    public static UserUtil getInstanse() {
        if (userUtil == null) {
            synchronized (UserUtil.class) {
                if (userUtil == null) {
                    userUtil = new UserUtil();
                }
            }
        }
        return userUtil;
    }

    /**
     * Empties every entry in the "zhaopin" preferences file and writes with commit, which is
     * synchronous, so the wipe is on disk before the method returns.
     */
    public void clear(Context context) {
        SharedPreferences userpre = context.getSharedPreferences("zhaopin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userpre.edit();
        editor.clear();
        editor.commit();
    }

    public String getUserId() {
        return PreferenceManager.getInstance().spLoadString("userId");
    }

    public void setUserId(String userId) {
        PreferenceManager.getInstance().spSaveString("userId", userId);
    }

    public void setFirst(boolean isFirst) {
        PreferenceManager.getInstance().spSaveBoolean("First", isFirst);
    }

    public boolean getFirst() {
        // Passes true as the fallback, so this reports true until setFirst has been called.
        return PreferenceManager.getInstance().spLoadBoolean("First", true);
    }

    /* 保存用户token */
    public void setToken(String s) {
        PreferenceManager.getInstance().spSaveString("token", s);
    }

    /* 读取用户Token */
    public String getToken() {
        return PreferenceManager.getInstance().spLoadString("token");
    }

    /* 保存用户phone */
    public void setPhone(String s) {
        PreferenceManager.getInstance().spSaveString("phone", s);
    }

    /* 读取用户phone */
    public String getPhone() {
        return PreferenceManager.getInstance().spLoadString("phone");
    }

    /* 保存用户名 */
    public void setUserName(String s) {
        PreferenceManager.getInstance().spSaveString("UserName", s);
    }

    /* 读取用户名 */
    public String getUserName() {
        return PreferenceManager.getInstance().spLoadString("UserName");
    }

    /* 保存环信账号 */
    public void setHXid(String s) {
        PreferenceManager.getInstance().spSaveString("HXid", s);

    }

    /* 读取环信账号 */
    public String getHXid() {
        return PreferenceManager.getInstance().spLoadString("HXid");
    }

    /* 保存环信密码 */
    public void setHXpsw(String s) {
        PreferenceManager.getInstance().spSaveString("HXpsw", s);
    }

    /* 读取环信密码 */
    public String getHXpsw() {
        return PreferenceManager.getInstance().spLoadString("HXpsw");
    }

    /* 保存用户头像 */
    public void setUserPortrait(String s) {
        PreferenceManager.getInstance().spSaveString("UserPortrait", s);
    }

    /* 读取用户头像 */
    public String getUserPortrait() {
        return PreferenceManager.getInstance().spLoadString("UserPortrait");
    }

    /* 保存用户实名认证状态 */
    public void setAuthentication(int authentication) {
        PreferenceManager.getInstance().spSaveInt("authentication", authentication);
    }

    /* 读取用户实名认证状态 */
    public int getAuthentication() {
        return PreferenceManager.getInstance().spLoadInt("authentication");
    }

    /* 保存用户身份 */
    public void setIdentity(String s) {
        PreferenceManager.getInstance().spSaveString("identity", s);
    }

    /* 读取用户身份 */
    public String getIdentity() {
        return PreferenceManager.getInstance().spLoadString("identity");
    }

    /* 保存性别 */
    public void setSex(int s) {
        PreferenceManager.getInstance().spSaveInt("Sex", s);
    }

    /* 读取性别 */
    public Integer getSex() {
        return PreferenceManager.getInstance().spLoadInt("Sex");
    }

    /* 保存是否接单 */
    public void setMatchingUser(int s) {
        PreferenceManager.getInstance().spSaveInt("matchingUser", s);
    }

    /* 读取是否接单 */
    public Integer getMatchingUser() {
        return PreferenceManager.getInstance().spLoadInt("matchingUser");
    }

    /* 保存经度 */
    public void setLongitude(double longitude) {
        // The double is narrowed to float, which keeps only about seven significant digits;
        // 116.397128 is stored as roughly 116.39713, and getLongitude returns that float.
        PreferenceManager.getInstance().spSaveFloat("longitude", (float) longitude);
    }

    /* 读取经度 */
    public float getLongitude() {
        return PreferenceManager.getInstance().spLoadFloat("longitude");
    }

    /* 保存纬度 */
    public void setLatitude(double latitude) {
        // Narrowed to float in the same way as longitude, with the same loss of digits.
        PreferenceManager.getInstance().spSaveFloat("latitude", (float) latitude);
    }

    /* 读取纬度 */
    public float getLatitude() {
        return PreferenceManager.getInstance().spLoadFloat("latitude");
    }

    /* 保存定位城市 */
    public void setLocationCity(String s) {
        // Stored under "zhaopin_city" rather than a plain city key, so anything reading the raw
        // preferences must use that exact key.
        PreferenceManager.getInstance().spSaveString("zhaopin_city", s);

    }

    /* 读取定位城市 */
    public String getLocationCity() {
        return PreferenceManager.getInstance().spLoadString("zhaopin_city");
    }

    /* 保存定位省 */
    public void setLocationProvince(String s) {
        PreferenceManager.getInstance().spSaveString("province", s);

    }

    /* 读取定位省 */
    public String getLocationProvince() {
        return PreferenceManager.getInstance().spLoadString("province");
    }

    /* 保存定位县 */
    public void setLocationArea(String s) {
        PreferenceManager.getInstance().spSaveString("area", s);
    }

    /* 读取定位县 */
    public String getLocationArea() {
        return PreferenceManager.getInstance().spLoadString("area");
    }

    /* 保存支付密码：只存其SHA-256摘要，不存明文 */
    public void setPayPsw(String s) {
        // Hashes the UTF-8 bytes of s with SHA-256 and stores the 32-byte result as 64 lowercase
        // hex characters; a null s fails with NullPointerException at getBytes.
        try {
            StringBuilder digest = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // %02x prints a negative byte as its unsigned value and pads to two digits, so
                // byte -1 becomes "ff" and byte 5 becomes "05", giving exactly two characters per
                // byte.
                digest.append(String.format("%02x", b));
            }
            PreferenceManager.getInstance().spSaveString("PayPsw", digest.toString());
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this branch is not expected; if it
            // happens, nothing is saved and the error is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /* 读取支付密码的SHA-256摘要 */
    public String getPayPsw() {
        // Returns the stored hex digest, not the password; to check an entry, hash it the same way
        // setPayPsw does and compare the two strings.
        return PreferenceManager.getInstance().spLoadString("PayPsw");
    }

    /* 保存是否同意协议 */
    public void setIsAgreeYS(boolean isAgree) {
        PreferenceManager.getInstance().spSaveBoolean("isAgreeYS", isAgree);
    }

    /* 读取是否同意协议 */
    public boolean getIsAgreeYS() {
        // Uses the one-argument load, so before any save the result is whatever PreferenceManager
        // returns by default for that overload.
        return PreferenceManager.getInstance().spLoadBoolean("isAgreeYS");
    }

    /* 读取邀请记录 */
    public String getHXInvitedLog(String userId) {
        // The key is the user id followed by "HXInvitedLog", so each user keeps a separate invite
        // log; the raw JSON is also written to the error log on every read.
        String json = PreferenceManager.getInstance().spLoadString(userId + "HXInvitedLog");
        Log.e("UserUtil", "getHXInvitedLog  json = " + json);
        return json;
    }

    /* 保存邀请记录 */
    public void setHXInvitedLog(String userId,String json) {
        Log.e("UserUtil", "setHXInvitedLog  json = " + json);
        PreferenceManager.getInstance().spSaveString(userId+"HXInvitedLog", json);
    }

    /* 读取搜索城市List */
    public List<SearchLogBean> getSearchCityList() {
        // Missing or empty storage yields an empty list, never null.
        List<SearchLogBean> allList = new ArrayList<>();

        //获取SP中的JSon
        String json = PreferenceManager.getInstance().spLoadString("SearchCityJson");
        if (!TextUtils.isEmpty(json)) {
            try {
                // A malformed array, or an element without "text", throws here; items already
                // added stay in the list, so a partial history is returned.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // SearchLogBean is an inner class, so each entry is created bound to this
                    // UserUtil instance.
                    allList.add(new SearchLogBean(item.getString("text")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return allList;
    }

    /* 保存搜索城市Json数组 */
    public void saveSearchCityList(String putText) {
        // Reads, edits and rewrites the whole list: for stored [A, B, C] and putText B, B is
        // removed and reinserted at the front, giving [B, A, C], while a new text D gives [D, A,
        // B, C]. The list has no length limit.
        List<SearchLogBean> allList = getSearchCityList();
        if (allList.size() != 0) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getText().equals(putText)) {
                    //如果记录中已存在,则删除
                    allList.remove(i);
                    // Only the first match is removed; as long as entries are only added through
                    // this method, the list never holds the same text twice.
                    break;
                }
            }
            //添加到第一个
            allList.add(0, new SearchLogBean(putText));

        } else {
            // On an empty list, appending and inserting at index 0 give the same one-item list.
            allList.add(new SearchLogBean(putText));
        }
        // Stored as an array of objects with a single "text" field, for example
        // [{"text":"B"},{"text":"A"}], which is the shape getSearchCityList parses.
        String json = list2Json(allList).toString();
        PreferenceManager.getInstance().spSaveString("SearchCityJson", json);
    }

    /* 删除记录 */
    public void deleteSearchCityList() {
        // Saving an empty string clears the history because getSearchCityList treats an empty
        // value as no list.
        PreferenceManager.getInstance().spSaveString("SearchCityJson", "");
    }

    /*  删除单个记录 */
    public void deleteSearchCity(String deleteText) {
        List<SearchLogBean> allList = getSearchCityList();
        if (allList.size() != 0) {
            for (int i = 0; i < allList.size(); i++) {
                // Removes only the first entry equal to deleteText; the list is rewritten even
                // when nothing matched.
                if (allList.get(i).getText().equals(deleteText)) {
                    //如果记录中已存在,则删除
                    allList.remove(i);
                    break;
                }
            }

        }
        String json = list2Json(allList).toString();
        PreferenceManager.getInstance().spSaveString("SearchCityJson", json);
    }

    /**
     * Serializes in list order, so index 0 stays the most recent search; if one item's put fails,
     * that item is skipped and the rest are still written.
     */
    private JSONArray list2Json(List<SearchLogBean> list) {
        JSONArray jsonArray = new JSONArray();
        for (SearchLogBean item : list) {
            JSONObject itemJson = new JSONObject();
            try {
                itemJson.put("text", item.getText());
                jsonArray.put(itemJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /* 保存环信头像 */
    public void setHXportrait(String id, String Portrait) {
        // The key is the id followed by "Portrait", so id "u1" gives "u1Portrait"; the nick and
        // device methods below use the same pattern with their own suffixes.
        PreferenceManager.getInstance().spSaveString(id + "Portrait", Portrait);
    }

    /* 读取环信头像 */
    public String getHxPortrait(String id) {
        return PreferenceManager.getInstance().spLoadString(id + "Portrait");
    }

    /* 保存环信昵称 */
    public void setHXnick(String id, String nick) {
        PreferenceManager.getInstance().spSaveString(id + "Nick", nick);
    }

    /* 读取环信昵称 */
    public String getHxNick(String id) {
        return PreferenceManager.getInstance().spLoadString(id + "Nick");
    }

    /* 保存环信id对应的设备型号 */
    public void setDeviceSn(String id, String DeviceSn) {
        PreferenceManager.getInstance().spSaveString(id + "DeviceSn", DeviceSn);
    }

    /* 读取环信id对应的设备型号 */
    public String getDeviceSn(String id) {
        return PreferenceManager.getInstance().spLoadString(id + "DeviceSn");
    }

    /* 保存环信id对应的设备固件版本 */
    public void setDeviceSoftwareVersion(String id, String SoftwareVersion) {
        PreferenceManager.getInstance().spSaveString(id + "SoftwareVersion", SoftwareVersion);
    }

    /* 读取环信id对应的设备固件版本 */
    public String getDeviceSoftwareVersion(String id) {
        return PreferenceManager.getInstance().spLoadString(id + "SoftwareVersion");
    }

    /* 保存环信id对应的设备名称 */
    public void setDeviceName(String id, String Name) {
        PreferenceManager.getInstance().spSaveString(id + "DeviceName", Name);
    }

    /* 读取环信id对应的设备名称 */
    public String getDeviceName(String id) {
        return PreferenceManager.getInstance().spLoadString(id + "DeviceName");
    }

    /* 保存用户类型 */
    public void setUserType(int type) {
        PreferenceManager.getInstance().spSaveInt("user_type", type);
    }

    /* 读取用户类型 */
    public int getUserType() {
        return PreferenceManager.getInstance().spLoadInt("user_type");
    }

    /* 保存求职方向 */
    public void saveJobDirection(String jobDirection) {
        PreferenceManager.getInstance().spSaveString("JobDirection", jobDirection);
    }

    /* 获取求职方向 */
    public String getJobDirection() {
        return PreferenceManager.getInstance().spLoadString("JobDirection");
    }

    /*  根据id设置未读消息数量   id是谁 那么就是从谁这里来了一个消息 则未读+1 */
    public void setUnReadAddNumById(String userId) {
        // Reads the current count for this sender, adds one and saves it under "userId_" plus the
        // id; starting from 0, three messages from "u1" leave "userId_u1" at 3.
        int num = UserUtil.getInstanse().getUnReadNumById(userId);
        num++;
        PreferenceManager.getInstance().spSaveInt("userId_" + userId, num);
    }

    /*  根据id获取未读消息数量   id是谁 那么就是计算谁发送的消息数量 */
    public int getUnReadNumById(String userId) {
        return PreferenceManager.getInstance().spLoadInt("userId_" + userId);
    }

    /* 清除当前用户的未读消息数量 */
    public void clearUnReadNum() {
        // Resets only the counter whose key is built from the logged-in user's own id, using the
        // same "userId_" prefix as the per-sender counters.
        PreferenceManager.getInstance().spSaveInt("userId_" + UserUtil.getInstanse().getUserId(), 0);
    }

    public void setEaseUserAvatarByPhone(String phone, String portrait) {

    }

    /**
     * Holds one search-history entry; it is a non-static inner class, so creating one needs a
     * UserUtil instance.
     */
    public class SearchLogBean {
        String text;

        public SearchLogBean(String text) {
            this.text = text;
        }


        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
