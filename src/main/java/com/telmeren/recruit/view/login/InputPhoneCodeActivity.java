/*
 * Collects a four-digit SMS code on an on-screen 3-column keypad, then either passes the code on
 * to registration or logs in with it. initData reads the phoneCode, phone, type and userType
 * extras, builds the keypad and starts a 60-second countdown that keeps the resend button
 * disabled. Each key press goes to PhoneCodeView. When its text reaches four characters, next()
 * sends type 1 to RegisterIdentityActivity and every other type to login(). A successful login
 * stores the session and opens a home screen. A failure whose message starts with "409" offers
 * registration through InvitationActivity. The screen closes itself on a "regist_done" event.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.DeletePswView;
import com.eb.baselibrary.widget.GridDividerItemDecoration;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.LoginBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.RecruitMainActivity;
import com.telmeren.recruit.widget.PhoneCodeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.phoneCodeView)
    PhoneCodeView phoneCodeView;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * phoneCode is only displayed next to the number. phone is sent to login, getCode and the next
     * screens.
     */
    String phoneCode, phone;
    /**
     * 1 selects the registration path in next(). The value is also sent to getCode.
     */
    int type;
    @BindView(R.id.tvReGet)
    TextView tvReGet;
    /**
     * Created once in initData, reused by every startTimeDown call and released in onDestroy.
     */
    CountDownUtil countDownUtil;
    LoginController loginController;
    /**
     * Forwarded to login and to InvitationActivity.
     */
    int userType;

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * Puts the four values into the extras that initData reads back; missing int extras become 0.
     */
    public static void launch(Context context, String phoneCode, String phone,int type,int user_type) {
        context.startActivity(new Intent(context, InputPhoneCodeActivity.class)
                .putExtra("phoneCode", phoneCode)
                .putExtra("phone", phone)
                .putExtra("type", type)
                .putExtra("userType", user_type)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone_code);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        phoneCode = getIntent().getStringExtra("phoneCode");
        phone = getIntent().getStringExtra("phone");
        // Shows the country code and the number separated by one space.
        tvPhone.setText(phoneCode + " " + phone);
        type = getIntent().getIntExtra("type", 0);
        userType = getIntent().getIntExtra("userType", 0);

        initRecyclerView();

        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }
        // Runs immediately, so resending is blocked for the first 60 seconds on this screen.
        startTimeDown();

        // Nothing is fetched, so the loading layout is hidden right away.
        hideLoadingLayout();
    }

    /**
     * Disables tvReGet and counts down 60 seconds in 1-second steps, showing the remaining seconds
     * in its label, then re-enables it with the plain resend label. Called from initData and after
     * each successful getCode.
     */
    private void startTimeDown() {
        tvReGet.setEnabled(false);
        countDownUtil.start(60, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long l) {
                tvReGet.setText("重新发送（" + l + "s)");
            }

            @Override
            public void onFimish() {
                tvReGet.setEnabled(true);
                tvReGet.setText("重新发送");
            }
        });
    }

    private void initRecyclerView() {
        // Three columns over 12 items give four rows of keys.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        List<String> data = new ArrayList<>();
        // The items are empty placeholders; convert derives each key's label from its position
        // alone.
        for (int i = 0; i < 12; i++) {
            data.add("");
        }
        CommonAdapter<String> adapter = new CommonAdapter<String>(getApplicationContext(), R.layout.item_psw_key, data) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tv = holder.getView(R.id.tv);
                DeletePswView deleteView = holder.getView(R.id.deleteView);

                // Position map: 0–8 show digits 1–9 (position + 1), 9 is a blank key, 10 shows 0,
                // and 11 shows only the delete view. Positions 9 and 11 use the grey background.
                if (position == 10) {
                    holder.setVisible(R.id.deleteView, false);
                    holder.setText(R.id.tv, "0");
                    tv.setBackgroundResource(R.drawable.bg_chat_put_mun);
                } else if (position == 9) {
                    holder.setVisible(R.id.deleteView, false);
                    holder.setText(R.id.tv, "");
                    tv.setBackgroundResource(R.drawable.bg_d1d4db);
                } else if (position == 11) {
                    holder.setVisible(R.id.deleteView, true);
                    holder.setText(R.id.tv, "");
                    tv.setBackgroundResource(R.drawable.bg_d1d4db);
                } else {
                    holder.setVisible(R.id.deleteView, false);
                    holder.setText(R.id.tv, (position + 1) + "");
                    tv.setBackgroundResource(R.drawable.bg_chat_put_mun);
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click map mirrors convert. Position 9 does nothing, 10 adds 0, 11 passes -1
                // for the delete key, and any other position adds position + 1, so position 4 adds
                // 5.
                if (position != 9) {
                    if (position == 10) {
                        phoneCodeView.addText(0);
                    } else if (position == 11) {
                        phoneCodeView.addText(-1);
                    } else {
                        phoneCodeView.addText(position + 1);
                    }
                }

                Log.e("xing", "phoneCodeView.getText().length() = " + phoneCodeView.getText().length());

                // The length is checked after every press, the blank key included, and next() runs
                // whenever it equals exactly 4.
                if (phoneCodeView.getText().length() == 4) {
                    //输入完了
                    next();
                }

            }
        });

        // A 1dp divider, converted to pixels, drawn in light grey between keys.
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(DisplayUtil.dip2px(getApplicationContext(), 1), Color.parseColor("#dad9d9"));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both branches read the code from phoneCodeView at the moment the fourth digit lands.
     */
    private void next() {
        if (type == 1) {
            RegisterIdentityActivity.launch(InputPhoneCodeActivity.this,phone,phoneCodeView.getText(),"");
        } else {
            login();
        }
    }

    private void login() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        // Sends the phone, the entered code, the fixed value 2 and userType.
        loginController.login(phone, phoneCodeView.getText(), 2,userType,this, new onCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {

                // Token, user type and user id are stored before the close events are posted.
                UserUtil.getInstanse().setToken(loginBean.getData().getToken());
                UserUtil.getInstanse().setUserType(loginBean.getData().getUser_type());
                UserUtil.getInstanse().setUserId(loginBean.getData().getUser_id());
                EventBus.getDefault().post(new MessageEvent("finish_login"));
                EventBus.getDefault().post(new MessageEvent("finish_main"));

                // Navigation waits 200 ms. If the activity finishes in the meantime, the runnable
                // returns without dismissing the dialog or starting anything.
                tvPhone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityFinish())
                            return;
                        dismissProgressDialog();

                        // Uses the user type returned by the server, not the userType extra. Types
                        // 1 and 3 open MainActivity; all others open RecruitMainActivity.
                        if (loginBean.getData().getUser_type() == 1 || loginBean.getData().getUser_type() == 3) {
                            startActivity(new Intent(InputPhoneCodeActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(InputPhoneCodeActivity.this, RecruitMainActivity.class));
                        }
                        finish();
                    }
                }, 200);

            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                // replace removes every "409" in the message, not only the prefix. For example,
                // "409No account" is shown as "No account".
                if (msg.startsWith("409")) {
                    showRegisterDialog(userType,msg.replace("409", ""));
                } else {
                    showErrorToast(msg);
                }
            }
        });
    }

    /**
     * Cancel closes this screen. Register opens InvitationActivity with the phone, the entered
     * code, an empty password and the given userType.
     */
    private void showRegisterDialog(int userType,String msg) {
        DialogUtil.showTwoBtnDialog(this, false,
                "提示",
                getResources().getColor(R.color.color_text),
                msg,
                getResources().getColor(R.color.color_text),
                "取消",
                getResources().getColor(R.color.color_text),
                "注册",
                getResources().getColor(R.color.color_text),
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                        InvitationActivity.launch(InputPhoneCodeActivity.this, phone, phoneCodeView.getText(),"",userType);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    @OnClick(R.id.tvReGet)
    public void onViewClicked() {
        getCode();
    }

    /**
     * Requests a new code for the same type and phone. On success the countdown restarts. On
     * failure the server message is replaced by a fixed network-error toast, and the button stays
     * enabled because the countdown is not restarted.
     */
    private void getCode() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        loginController.getCode(type, phone, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                startTimeDown();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast("网络异常");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer update tvReGet after the screen is gone.
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        String msg = messageEvent.getMessage();

        // InvitationActivity posts "regist_done" after a successful registration, which closes
        // this screen too.
        if (msg.equals("regist_done")) {
            finish();
        }
    }
}
