/*
 * Drives the add-address form, which has a region row that opens a city and district wheel, a
 * free-text detail row and an add button. A choice on the wheel stores the city and district and
 * shows them joined on the region row. Pressing add checks that both a region and a detail address
 * are present and shows a Snackbar for the first one missing. Otherwise it hands the joined region
 * and the detail text to the listener.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.weight.view.IconTitleRightTextArrowView;
import flt.student.weight.view.TitleInputContentView;
import flt.wheel.wheel_pop.RegionWheel;

public class AddAddressViewContainer extends BaseActivityViewContainer<AddAddressViewContainer.OnAddAddrViewContainerListener> {
    private IconTitleRightTextArrowView mRegionView;
    private TitleInputContentView mDetailAddressView;
    public AddAddressViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
    }

    private void initView(Window view) {
        initRegionItem(view);
        initDetailItem(view);
        initAddButton(view);
    }

    private void initAddButton(Window view) {
        Button addBt = (Button) view.findViewById(R.id.add_address);

        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToComAddr();
            }
        });
    }

    /**
     * 添加到常用地址
     */
    private void addToComAddr() {
        // The region check comes first, so with both fields empty only the region prompt shows.
        // The listener may be null and hears of the address only when both checks pass. It gets
        // mCity + mDistrict rather than the row's displayed text, so city "X" and district "Y"
        // give "XY".
        if (TextUtils.isEmpty(getRegion()))
            Snackbar.make(mRegionView, mContext.getString(R.string.please_select_region), Snackbar.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(getDetailAddr()))
            Snackbar.make(mRegionView, mContext.getString(R.string.please_input_detail_address), Snackbar.LENGTH_SHORT).show();
        else
            if (listener != null) listener.addToComAddr(mCity + mDistrict, mDetailAddressView.getContent());
    }

    private void initDetailItem(Window view) {
        mDetailAddressView = (TitleInputContentView) view.findViewById(R.id.detail_adress);
    }

    public String getDetailAddr() {
        return mDetailAddressView.getContent();
    }

    private void initRegionItem(Window view) {
        mRegionView = (IconTitleRightTextArrowView) view.findViewById(R.id.select_address);
        // getRegion treats this placeholder text as meaning that no region has been chosen.
        mRegionView.setContent(mContext.getString(R.string.please_input));
        mRegionView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                selectRegion();
            }
        });
    }

    private RegionWheel mReginWheel;
    private String mCity;
    private String mDistrict;

    private void selectRegion() {
        // The wheel is created on first use and reused afterwards. The last chosen city and
        // district are passed along, and both are null before any choice.
        initRegionWheel();
        mReginWheel.showNationPlaceWheelPop(mRegionView, new RegionWheel.OnSelectNationPlaceListener() {
            @Override
            public void onSelect(String city, String district) {
                mCity = city;
                mDistrict = district;
                mRegionView.setContent(city + district);
            }
        }, mCity, mDistrict);
    }

    private void initRegionWheel() {
        if (mReginWheel == null) {
            mReginWheel = new RegionWheel(mContext);
        }
    }

    public String getRegion() {
        String region = mRegionView.getContent();
        // Both an empty row and the placeholder text map to "", so callers can test for a chosen
        // region with isEmpty.
        if (TextUtils.isEmpty(region) || region.equals(this.mContext.getString(R.string.please_input))) region = "";
        return region;
    }

    public interface OnAddAddrViewContainerListener {
        void addToComAddr(String region, String detailAddr);
    }
}
