/*
 * Builds every dialog the same way through createDialog: the style, the cancel setting, an
 * optional hook that runs the listener's onDismiss, and the window width (full width at the
 * bottom, or four fifths of the screen in the center). The message dialogs inflate shared layouts,
 * fill title and content, and connect the buttons through setButtons, where left means cancel and
 * right means confirm. The InitDialogView variants inflate the caller's layout and give the dialog
 * and its view to initView before show. The privacy dialog builds its text from spans so that its
 * two link titles call back separately, and it leaves closing to its callbacks.
 */
package com.eb.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eb.baselibrary.R;

/**
 * Message dialogs with their own layouts, and dialogs around a caller's layout (InitDialogView).
 * A button closes its dialog before the listener runs, except in the privacy dialog, whose
 * listener closes it.
 */
public class DialogUtil {

    public static void showOKDialog(Context context, String title, String content, String buttonText,
                                    final DialogClickLisenter lisenter) {
        // Inflated without a parent; the size comes from the window attributes set in
        // createDialog, not from the layout's root params.
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_ok, null);
        // Cancelable, so the back key also closes it; the listener's onDismiss runs on every
        // dismissal, and a null listener would throw when the button is tapped.
        final Dialog dialog = createDialog(context, view, false, true, lisenter);
        ((TextView) view.findViewById(R.id.base_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.base_dialog_content)).setText(content);
        TextView tvConfirm = view.findViewById(R.id.base_dialog_confirm);
        tvConfirm.setText(buttonText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                lisenter.confirm();
            }
        });
        dialog.show();
    }

    public static void showTwoBtnDialog(Context context, boolean cancelable, String title, int titleColor,
                                        String content, int contentColor, String leftText, int leftColor,
                                        String rightText, int rightColor, DialogClickLisenter lisenter) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_two_btn, null);
        Dialog dialog = createDialog(context, view, false, cancelable, lisenter);
        TextView tvTitle = view.findViewById(R.id.base_dialog_title);
        tvTitle.setText(title);
        // Colors are ARGB values, not resource ids; showNotPrivacyPolicyDialog resolves its ids
        // with getColor before passing them on.
        tvTitle.setTextColor(titleColor);
        TextView tvContent = view.findViewById(R.id.base_dialog_content);
        tvContent.setText(content);
        tvContent.setTextColor(contentColor);
        // Left button calls cancel and right calls confirm, each after dismissing.
        setButtons(dialog, view, leftText, leftColor, rightText, rightColor, lisenter);
        dialog.show();
    }

    public static void showDefaultDialog(Context context, String title, String content, String cancelText,
                                         String confirmText, int cancelColor, int confirmColor,
                                         DialogClickLisenter lisenter) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_two_btn, null);
        Dialog dialog = createDialog(context, view, false, true, lisenter);
        ((TextView) view.findViewById(R.id.base_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.base_dialog_content)).setText(content);
        // cancelText goes on the left button, which calls cancel; confirmText goes on the right,
        // which calls confirm.
        setButtons(dialog, view, cancelText, cancelColor, confirmText, confirmColor, lisenter);
        dialog.show();
    }

    /**
     * Bottom sheet across the screen width.
     */
    public static void showBottomToTopDialog(Context context, boolean cancelable, InitDialogView initDialogView) {
        // bottom = true selects the bottom style and a full-width window at the bottom gravity.
        showInitDialogView(context, true, cancelable, initDialogView);
    }

    public static void showViewDialog(Context context, InitDialogView initDialogView) {
        // Centered and always cancelable.
        showInitDialogView(context, false, true, initDialogView);
    }

    public static void showShowViewDialog(Context context, boolean cancelable, InitDialogView initDialogView) {
        showInitDialogView(context, false, cancelable, initDialogView);
    }

    /**
     * "用户协议" and "隐私政策" in the text are links to openRule1 and openRule2.
     */
    public static void showPrivacyPolicyDialog(Context context, final DialogClickLisenterYS lisenter) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_privacy, null);
        // Not cancelable and with no listener in createDialog: the dialog closes only when a
        // callback dismisses the Dialog it is given, and the dismiss hook is set just below.
        final Dialog dialog = createDialog(context, view, false, false, null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                lisenter.onDismiss();
            }
        });
        // The text is built piece by piece so each ClickableSpan covers exactly the link title
        // appended with it.
        SpannableStringBuilder text = new SpannableStringBuilder("感谢您使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                lisenter.openRule1(dialog);
            }
        });
        text.append("和");
        appendLink(text, "《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                lisenter.openRule2(dialog);
            }
        });
        text.append("，了解我们如何收集、使用和保护您的信息。如您同意，请点击“同意”开始使用我们的服务。");
        TextView tvContent = view.findViewById(R.id.base_dialog_content);
        tvContent.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the colored background a link shows while pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        view.findViewById(R.id.base_dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here dismisses; cancel and confirm receive the dialog and decide whether
                // to close it.
                lisenter.cancel(dialog);
            }
        });
        view.findViewById(R.id.base_dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.confirm(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Shown after the privacy terms are refused: cancel leaves, confirm goes back to them.
     */
    public static void showNotPrivacyPolicyDialog(Context context, DialogClickLisenter lisenter) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_two_btn, null);
        // Not cancelable, so the back key cannot get past it; a choice must go through one of the
        // buttons.
        Dialog dialog = createDialog(context, view, false, false, lisenter);
        ((TextView) view.findViewById(R.id.base_dialog_title)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.base_dialog_content)).setText("您需要同意《用户协议》和《隐私政策》后才能继续使用本应用。");
        // The exit text sits on the left button, which calls cancel; the text that reopens the
        // terms sits on the right and calls confirm.
        setButtons(dialog, view, "退出应用", context.getResources().getColor(R.color.base_text_light),
                "查看协议", context.getResources().getColor(R.color.base_main), lisenter);
        dialog.show();
    }

    private static void showInitDialogView(Context context, boolean bottom, boolean cancelable,
                                           final InitDialogView initDialogView) {
        // The caller picks the layout; it is inflated without a parent, as in the message dialogs.
        View view = LayoutInflater.from(context).inflate(initDialogView.getLayoutId(), null);
        // null listener: the dismiss hook comes from the InitDialogView instead.
        Dialog dialog = createDialog(context, view, bottom, cancelable, null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                initDialogView.onDismiss();
            }
        });
        // Runs before show, so the caller can bind views and keep the dialog; buttons in the
        // caller's layout must dismiss it themselves.
        initDialogView.initView(dialog, view);
        dialog.show();
    }

    private static Dialog createDialog(Context context, View view, boolean bottom, boolean cancelable,
                                       final DialogClickLisenter lisenter) {
        Dialog dialog = new Dialog(context, bottom ? R.style.base_dialog_bottom : R.style.base_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // A Dialog keeps a single dismiss listener, so a later setOnDismissListener replaces this
        // one; callers with their own hook pass null here.
        if (lisenter != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    lisenter.onDismiss();
                }
            });
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (bottom) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
        } else {
            // Multiplying before dividing keeps integer precision: 1080 px wide gives 1080 * 4 / 5
            // = 864, and 1081 gives 4324 / 5 = 864.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        }
        // The changed attributes take effect only when set back on the window.
        window.setAttributes(lp);
        return dialog;
    }

    private static void setButtons(final Dialog dialog, View view, String leftText, int leftColor,
                                   String rightText, int rightColor, final DialogClickLisenter lisenter) {
        TextView tvLeft = view.findViewById(R.id.base_dialog_left);
        tvLeft.setText(leftText);
        tvLeft.setTextColor(leftColor);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs with the dialog already closing;
                // onDismiss also goes to the same listener.
                dialog.dismiss();
                lisenter.cancel();
            }
        });
        TextView tvRight = view.findViewById(R.id.base_dialog_right);
        tvRight.setText(rightText);
        tvRight.setTextColor(rightColor);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                lisenter.confirm();
            }
        });
    }

    private static void appendLink(SpannableStringBuilder text, String link, ClickableSpan span) {
        // The span runs from the old end to the new end, so for an empty builder and a
        // six-character link it covers [0, 6).
        int start = text.length();
        text.append(link);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the link, such as the joining
        // character, out of the clickable range.
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * onDismiss runs on every dismissal made through createDialog, whether by a button or by the
     * back key.
     */
    public interface DialogClickLisenter {
        void confirm();

        void cancel();

        void onDismiss();
    }

    /**
     * Every callback except onDismiss gets the Dialog, because closing this dialog is up to the
     * callbacks.
     */
    public interface DialogClickLisenterYS {
        void openRule1(Dialog dialog);

        void openRule2(Dialog dialog);

        void cancel(Dialog dialog);

        void confirm(Dialog dialog);

        void onDismiss();
    }

    /**
     * getLayoutId is read first, then initView is called with the inflated view before show;
     * onDismiss runs when the dialog closes.
     */
    public interface InitDialogView {
        int getLayoutId();

        void initView(Dialog dialog, View view);

        void onDismiss();
    }
}
