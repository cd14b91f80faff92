/*
 * A single-field editor driven by extras. launchForResult passes a title and the current text. The
 * title becomes both the screen title and the input hint. The text is prefilled with the cursor at
 * its end, and the right-hand action returns the trimmed text with RESULT_OK.
 */
package com.telmeren.recruit.view.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

/**
 * Edits one text field of the profile; "保存" returns the text in the result extra "content".
 */
public class EditPersonalInfoActivity extends BaseActivity {

    EditText etContent;

    public static void launchForResult(Activity activity, String title, String content, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditPersonalInfoActivity.class)
                .putExtra("title", title)
                .putExtra("content", content), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
    }

    @Override
    protected String setTitleText() {
        // Without a title extra this is null, and the hint built in initData then reads 请输入null,
        // because string concatenation prints null.
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        setRightText("保存");
        etContent = findViewById(R.id.etContent);
        etContent.setHint("请输入" + getIntent().getStringExtra("title"));
        etContent.setText(getIntent().getStringExtra("content"));
        // Places the cursor after the prefilled text. A null content extra leaves the field empty,
        // and the selection goes to 0.
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    public void onRightClick() {
        // Trimmed, so input of only spaces comes back as an empty string. Leaving with back
        // instead sets no result, and the caller gets RESULT_CANCELED with no data.
        setResult(RESULT_OK, new Intent().putExtra("content", etContent.getText().toString().trim()));
        finish();
    }
}
