/*
 * First step of entering a company's details. The form collects name, listing type, industry,
 * region, address, staff count and description, then hands them to CreateCompanyInfoStep2Activity.
 * Opened in edit mode, it loads the current company through RecruitController and fills the form,
 * while a 404 from that call leaves an empty form for a new company. The listing-type and industry
 * pickers set is_list and industry_id. The region and its coordinates come back from
 * AddLocationActivity under request code 1. The screen closes when a set_company_success event
 * arrives.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.ScreenUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CategoryBean;
import com.telmeren.recruit.bean.CompanyDetailBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.util.XUtil;

import java.util.List;

public class CreateCompanyInfoActivity extends BaseActivity
  {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvCompanyType)
    TextView tvCompanyType;
    @BindView(R.id.tvTradeType)
    TextView tvTradeType;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.etAddr)
    EditText etAddr;
    @BindView(R.id.etSize)
    EditText etSize;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvNext)
    TextView tvNext;
    
    /**
     * Read from the launch intent; true makes initData load the existing company.
     */
    boolean isEdit;
    RecruitController recruitController;
    JobController jobController;
    /**
     * The loaded company, passed on to step 2 as is. It stays null in create mode or when the load
     * returns 404.
     */
    CompanyDetailBean.DataBean data;
    
    /**
     * Listing type 1, 2 or 3, matching the three labels in showCompanyTypeDialog. It is 0 until
     * chosen or loaded.
     */
    int is_list;
    /**
     * Id of the chosen industry category, from the picker or the loaded company.
     */
    int industry_id;
    String province;
    String city;
    String area;
    /**
     * Only used to prefill etAddr; step 2 gets the text of etAddr as edited.
     */
    String address;
    /**
     * Both stay 0.0 until a place is picked or a company is loaded.
     */
    double latitude;
    double longitude;
    
    /**
     * isEdit travels as an intent extra and is read back in initData.
     */
    public static void launch(Context context,boolean isEdit)
      {
        context.startActivity(new Intent(context, CreateCompanyInfoActivity.class)
                .putExtra("isEdit",isEdit));
      }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company_infi);
        // Binds after setContentView, since the views must exist for the lookup.
        ButterKnife.bind(this);
        AndroidBug.assistActivity(this);
      }
    
    @Override
    protected void refreshNet()
      {
        // Repeats the load that edit mode makes on start.
        getCompanyData();
      }
    
    @Override
    protected void initData()
      {
        View nav_bar = findViewById(R.id.view_nav_bar);
        // A spacer as tall as the virtual navigation bar is shown when the device has one, and
        // removed otherwise.
        if (ScreenUtil.getNavigationBarHeight(this) > 0)
          {
            nav_bar.setVisibility(View.VISIBLE);
            int barHeigh = ScreenUtil.getVirtualBarHeigh(this);
            nav_bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeigh));
          } else
          {
            nav_bar.setVisibility(View.GONE);
          }
        
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        
        // In create mode the empty form is shown at once.
        if (isEdit) getCompanyData();else hideLoadingLayout();
        
        tvCompanyType.setOnClickListener(new OnMultiClickListener()
          {
            @Override
            public void onMultiClick(View v)
              {
                showCompanyTypeDialog();
              }
          });
        
        tvTradeType.setOnClickListener(new OnMultiClickListener()
          {
            @Override
            public void onMultiClick(View v)
              {
                getJobType();
              }
          });
        
        tvCity.setOnClickListener(new OnMultiClickListener()
          {
            @Override
            public void onMultiClick(View v)
              {
                // Request code 1 is the one onActivityResult accepts.
                AddLocationActivity.launchForResult(CreateCompanyInfoActivity.this,1);
              }
          });
      }
    
  
    private void getCompanyData()
      {
        // Created on first use and reused by later loads.
        if (recruitController == null) recruitController = new RecruitController();
  
        recruitController.getCompany(this, new onCallBack<CompanyDetailBean>()
          {
            @Override
            public void onSuccess(CompanyDetailBean bean)
              {
                hideLoadingLayout();
                setData(bean.getData());
              }
            
            @Override
            public void onFail(String error)
              {
                // A 404 means no company exists yet
                if (error.contains("404")){
                  // setData is not called, so the form stays empty as in create mode.
                  hideLoadingLayout();
                }else
                  {
                    showNetException(error);
                  }
                
                
              }
          });
      }
    
    /**
     * Fills the form from a loaded company. The name must be non-null, and industry id, latitude
     * and longitude must be numeric strings, or the parsing below throws.
     */
    private void setData(CompanyDetailBean.DataBean dataBean)
      {
        this.data = dataBean;

        etName.setText(dataBean.getName());
        etName.setSelection(dataBean.getName().length());

        is_list = dataBean.getIs_list();
        // A value outside 1 to 3 leaves the label empty, so Next will ask for the company type.
        if (is_list ==1){
          tvCompanyType.setText("已上市");
        }else if (is_list ==2){
          tvCompanyType.setText("未上市");
        }else if (is_list ==3){
          tvCompanyType.setText("不需要融资");
        }
        
        industry_id = Integer.valueOf(dataBean.getIndustry_id());
        XUtil.setText(tvTradeType,dataBean.getIndustryDup());

        this.province = dataBean.getProvince();
        this.city = dataBean.getCity();
        this.area = dataBean.getArea();
        // The region is shown as province, city and area joined without separators, the same form
        // onActivityResult uses.
        XUtil.setText(tvCity, dataBean.getProvince() + dataBean.getCity() + dataBean.getArea());
        this.address = dataBean.getAddress();
        etAddr.setText(address);

        latitude = Double.valueOf(dataBean.getLatitude());
        longitude = Double.valueOf(dataBean.getLongitude());

        etSize.setText(dataBean.getStaff_num());

        etContent.setText(dataBean.getAbout_us());
        
        
      }
    
    
    /**
     * Fetches the industry categories on each tap. The progress dialog is dismissed on both
     * outcomes, before the picker or the error toast appears.
     */
    private void getJobType()
      {
        showProgressDialog();
        if (jobController == null) jobController = new JobController();
        jobController.getCategory(0, CreateCompanyInfoActivity.this, new onCallBack<CategoryBean>()
          {
            @Override
            public void onSuccess(CategoryBean bean)
              {
                dismissProgressDialog();
                showJobTypeDialog(bean.getData().getList());
              }
            
            @Override
            public void onFail(String error)
              {
                dismissProgressDialog();
                showErrorToast(error);
              }
          });
      }
    
    /**
     * The picker's value is used as an index into list, so the names are given in list order.
     * Picking the third name gives value 2 and the id of list.get(2).
     */
    private void showJobTypeDialog(List<CategoryBean.DataBean.ListBean> list)
      {
        DialogUtil.showBottomToTopDialog(CreateCompanyInfoActivity.this, true, new DialogUtil.InitDialogView()
          {
            @Override
            public int getLayoutId()
              {
                return R.layout.dialog_number_pickerview_one;
              }
            
            @Override
            public void initView(Dialog dia, View inflate)
              {
                NumberPickerView picker0 = inflate.findViewById(R.id.picker0);
                String[] valuesString = new String[list.size()];
                for (int i = 0; i < list.size(); i++)
                  {
                    valuesString[i] = list.get(i).getName();
                  }
                DateUtil.setPickData(picker0, valuesString);
                
                inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View v)
                      {
                        dia.dismiss();
                      }
                  });
                inflate.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View v)
                      {
                        tvTradeType.setText(picker0.getContentByCurrValue());
                        industry_id = list.get(picker0.getValue()).getId();
                        dia.dismiss();
                      }
                  });
                
              }
            
            @Override
            public void onDismiss()
              {
              
              }
          });
      }
    
    private void showCompanyTypeDialog()
      {
        DialogUtil.showBottomToTopDialog(CreateCompanyInfoActivity.this, true, new DialogUtil.InitDialogView()
          {
            @Override
            public int getLayoutId()
              {
                return R.layout.dialog_number_pickerview_one;
              }
            
            @Override
            public void initView(Dialog dia, View inflate)
              {
                NumberPickerView picker0 = inflate.findViewById(R.id.picker0);
                // Label order matches is_list. Picking the third label gives value 2, so is_list
                // becomes 3, the value that setData shows with the same label.
                String[] data = {"已上市", "未上市", "不需要融资"};
                DateUtil.setPickData(picker0, data);
                inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View v)
                      {
                        dia.dismiss();
                      }
                  });
                inflate.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public void onClick(View v)
                      {
                        tvCompanyType.setText(picker0.getContentByCurrValue());
                        // is_list values start at 1
                        is_list = picker0.getValue() +1;
                        dia.dismiss();
                      }
                  });
              }
            
            @Override
            public void onDismiss()
              {
              
              }
          });
      }
    
    /**
     * Checks the fields in form order and toasts only the first one that is empty. The three
     * picker fields count as filled once their labels have text.
     */
    @OnClick(R.id.tvNext)
    public void onViewClicked()
      {
        if (TextUtils.isEmpty(etName.getText().toString().trim())){
          showTipToast("请输入公司名称");
        }else if (TextUtils.isEmpty(tvCompanyType.getText().toString())){
          showTipToast("请选择公司类型");
        }
        else if (TextUtils.isEmpty(tvTradeType.getText().toString())){
          showTipToast("请选择行业类型");
        }
        else if (TextUtils.isEmpty(tvCity.getText().toString())){
          showTipToast("请选择公司地址");
        }
        else if (TextUtils.isEmpty(etAddr.getText().toString().trim())){
          showTipToast("请输入公司详细地址");
        }
        else if (TextUtils.isEmpty(etSize.getText().toString().trim())){
          showTipToast("请输入公司员工人数");
        }
        else if (TextUtils.isEmpty(etContent.getText().toString().trim())){
          showTipToast("请输入公司简介");
        }else {
          // Passes the trimmed name, address and staff count, the fixed text 无, the untrimmed
          // description and the loaded company, which is null when creating.
          CreateCompanyInfoStep2Activity.launch(CreateCompanyInfoActivity.this
                  ,etName.getText().toString().trim(),is_list,industry_id
                  ,province,city,area,etAddr.getText().toString().trim(),latitude,longitude,"无"
                  ,etSize.getText().toString().trim(),etContent.getText().toString(),data
                  );
        }
        
      }
    /**
     * The result code is not checked: any return with extras from request 1 updates the location.
     * Leaving the picker by back gives null data and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
      {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1 && data!=null){
          province = data.getStringExtra("province");
          city = data.getStringExtra("city");
          area =  data.getStringExtra("area");
          address = data.getStringExtra("address");
          // Missing coordinates default to 0.0.
          latitude = data.getDoubleExtra("latitude",0.0);
          longitude = data.getDoubleExtra("longitude",0.0);
          
          XUtil.setText(tvCity,province + city + area);
          
          // An empty address clears the detail field rather than keeping the earlier text.
          if (!TextUtils.isEmpty(address))
            {
              etAddr.setText(address);
              etAddr.setSelection(address.length()-1);
            }else
            {
              etAddr.setText("");
            }

        }
      }
    
    @Override
    public void handlerEventMessage(MessageEvent eventMessage)
      {
        super.handlerEventMessage(eventMessage);
        // Closes this form when an event with that message arrives.
        if (eventMessage.getMessage().equals("set_company_success"))finish();
      }
    
    @Override
    protected String setTitleText()
      {
        return "完善公司信息";
      }
    
    @Override
    public boolean titleBarIsGone()
      {
        return false;
      }
  }
