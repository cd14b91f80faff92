/*
 * Lets the user pick welfare items from a server list shown as tags, and returns the picks to the
 * calling activity. getData reuses one RecruitController to fetch the list. setData stores the
 * list and builds a TagAdapter whose select callbacks restyle a tag and flip the item's selected
 * flag. The right title button reads those flags in list order, joins names and ids with commas,
 * sets them as the result under "welfareStr" and "welfareids", and finishes.
 */
package com.telmeren.recruit.view.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.WelfareBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class WelfareListActivity extends BaseActivity {
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    /**
     * This list is shared by the adapter callbacks and onRightClick, and the selection state lives
     * on its items. It stays null until the first successful load.
     */
    List<WelfareBean.DataBean> data;
    RecruitController recruitController;

    /**
     * Takes an Activity because the picks come back to its onActivityResult under the given
     * request code.
     */
    public static void launchForResult(Activity context, int requestCode){
        context.startActivityForResult(new Intent(context, WelfareListActivity.class),requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_list);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "福利待遇";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        getData();
        setRightText("确定");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // A tap before the list has loaded does nothing, which leaves the screen open with no
        // result set.
        if(data==null) return;
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer1 = new StringBuffer();
        // Names and ids are appended in the same pass, so their positions match. For example, with
        // A (id 3) and C (id 7) selected, the buffers hold "A,C," and "3,7,".
        for (int i=0; i<data.size();i++){
            if(data.get(i).isSelected()) {
                buffer.append(data.get(i).getName()+",");
                buffer1.append(data.get(i).getId()+",");
            }
        }
        String welfareStr = "";
        String welfareids = "";
        // The trailing comma is cut only when something was selected, and both buffers grow
        // together, so checking one is enough. With no selection, both extras are empty strings.
        if(buffer.length()>0) {
            welfareStr = buffer.substring(0, buffer.length() - 1);
            welfareids = buffer1.substring(0, buffer1.length() - 1);
        }

        // The result code 0 is the value of Activity.RESULT_CANCELED, and the picks travel only in
        // the extras.
        setResult(0,new Intent().putExtra("welfareStr",welfareStr).putExtra("welfareids",welfareids));
        finish();
    }

    private void getData(){
        if(recruitController==null){
            recruitController = new RecruitController();
        }
        recruitController.getWelfare(this, new onCallBack<WelfareBean>(){
            @Override
            public void onSuccess(WelfareBean bean) {
                hideLoadingLayout();
                setData(bean.getData());
            }

            @Override
            public void onFail(String msg) {
                showNetException(msg);
            }
        });
    }

    private void setData(List<WelfareBean.DataBean> data){
        this.data=data;
        // The adapter is built over the same list object, so callback positions index the items
        // that onRightClick later reads.
        flowLayout.setAdapter(new TagAdapter<WelfareBean.DataBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, WelfareBean.DataBean bean) {
                // The tag is inflated against flowLayout without being attached, so flow_tv's
                // layout params apply and the flow layout adds the view itself.
                TextView tvItv = (TextView) LayoutInflater.from(WelfareListActivity.this).inflate(R.layout.flow_tv,
                        flowLayout, false);
                tvItv.setText(bean.getName());
                return tvItv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Selecting a tag swaps its background and sets the flag that onRightClick reads.
                view.setBackground(getResources().getDrawable(R.drawable.bg_radiu5_solidf5_strokemain));
                data.get(position).setSelected(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackground(getResources().getDrawable(R.drawable.bg_radiu5_f5));
                // Unselecting restores the plain background and clears the flag, so the item drops
                // out of the result.
                data.get(position).setSelected(false);
            }
        });

    }
}
