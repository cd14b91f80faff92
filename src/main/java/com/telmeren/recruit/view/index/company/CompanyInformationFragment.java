/*
 * Shows a company's description, address and product images on the first tab of the company page.
 * initData reads the record that the activity stored under the "data" argument and fills the text
 * views. It then makes the address open a location guide and loads the product image URLs into a
 * card pager.
 */
package com.telmeren.recruit.view.index.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseFragment;
import com.telmeren.recruit.R;
import com.telmeren.recruit.adapter.CardPagerAdapterII;
import com.telmeren.recruit.bean.CompanyInfoBean;
import com.telmeren.recruit.util.XUtil;

import qdx.bezierviewpager_compile.vPage.BezierViewPager;

public class CompanyInformationFragment extends BaseFragment {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    @BindView(R.id.view_page)
    BezierViewPager viewPage;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    CompanyInfoBean.DataBean data;

    @Override
    protected void initData() {
        data = (CompanyInfoBean.DataBean) getArguments().getSerializable("data");
        // The two leading full-width spaces indent the first line of the description.
        XUtil.setText(tvContent, "　　" + data.getAbout_us());
        // Province, city, area and street are joined with no separators.
        XUtil.setText(tvAddr, data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
        tvAddr.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Blocks navigation when either coordinate is empty or the latitude parses to 0,
                // and shows an error toast instead.
                if (TextUtils.isEmpty(data.getLatitude()) || TextUtils.isEmpty(data.getLongitude()) ||
                        Double.valueOf(data.getLatitude()) == 0) {
                    showErrorToast("地址异常");
                    return;
                }
                LocationGuideActivity.launch(getActivity(), Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude()));
            }
        });

        CardPagerAdapterII adapter = new CardPagerAdapterII(getActivity().getApplicationContext());
        // The card pager receives the product list from the same record that filled the text
        // views.
        adapter.addImgUrlList(data.getProduct());

        viewPage.showTransformer(1.2f);
        viewPage.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_company_information;
    }
}
