/*
 * Profile editor for avatar, nickname, gender, address and phone. onCreate binds the views and
 * asks the listener for user info; the owner fills the form with setInitaialUserInfo and reads
 * edits back through the getters. Gender is shown as the localized title of a GenderEnum and
 * turned back into the enum name by getGender. The avatar is picked through a popup that needs
 * activity results forwarded via onActivityResult. The picked file path is kept in mPicPath and
 * shown as a preview.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import flt.httplib.Util.UrlUtil;
import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.database.service.AddressService;
import flt.student.mine_page.view.sku.SelectPictureSkuView;
import flt.student.model.common.AddressBean;
import flt.student.model.common.UserInfo;
import flt.student.model.enums.GenderEnum;
import flt.student.weight.view.IconTitleRightTextArrowView;
import flt.student.weight.view.TitleRightAvaterArrowView;
import flt.wheel.wheel_pop.GenderWheel;

import java.util.List;

public class UserInfoViewContainer extends BaseActivityViewContainer<UserInfoViewContainer.OnUserInfoViewContainerListener> {

    //头像
    private TitleRightAvaterArrowView mAvaterView;
    //用户名
    private IconTitleRightTextArrowView mNicknameView;
    //性别
    private IconTitleRightTextArrowView mGenderView;
    /**
     * Created lazily by initWheel on the first gender tap, then reused.
     */
    private GenderWheel mGenderWheel;
    //联系电话
    private EditText mPhoneEt;
    //地址
    private IconTitleRightTextArrowView mAddressView;


    //选择头像特效
    private SelectPictureSkuView mSelectPicSku;
    //需要上传的图片
    private String mPicPath;


    public interface OnUserInfoViewContainerListener {
        void getUserInfo();

        void editAvater();

        void editNickname();

        void selectAddress();
    }

    public UserInfoViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        getData();
    }



    private void getData() {
        if (listener != null) {
            listener.getUserInfo();
        }
    }

    private void initView(Window view) {
        initAvaterView(view);
        initNickName(view);
        initGender(view);
        initAddress(view);
        initPhoneView(view);
        // The popup is only used when the avatar row is tapped, so creating it after that row is
        // bound is fine.
        initSku();
    }


    private void initSku() {
        // mContext is cast to BaseActivity, so this container must be built with a BaseActivity
        // context or this throws ClassCastException.
        mSelectPicSku = new SelectPictureSkuView((BaseActivity) mContext);
        mSelectPicSku.setOnSkuViewListener(new SelectPictureSkuView.ISelectPicSkuViewListener() {
            @Override
            public void getFilePath(String filePath) {
                mPicPath = filePath;
                // The local file is previewed through a Uri built from its path. mPicPath keeps
                // the raw path.
                mAvaterView.setAvater(UrlUtil.getUriByPath(filePath),mContext);
            }
        });
    }

    private void initPhoneView(Window view) {
        mPhoneEt = (EditText) view.findViewById(R.id.edit_number);
    }


    public String getPhone() {
        // Trimmed text, so a field of only spaces returns an empty string.
        return mPhoneEt.getText().toString().trim();
    }




    private void setContactPhone(String phone) {
        // A null or empty phone leaves the field untouched instead of clearing it. The cursor is
        // moved to the end of the inserted number.
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEt.setText(phone);
            mPhoneEt.setSelection(phone.length());
        }
    }


    private void initAddress(Window view) {
        mAddressView = (IconTitleRightTextArrowView) view.findViewById(R.id.common_address);
        mAddressView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.selectAddress();
                }
            }
        });
    }

    public void setAddress(String address) {
        mAddressView.setContent(address);
    }


    private void initGender(Window view) {
        mGenderView = (IconTitleRightTextArrowView) view.findViewById(R.id.gender);
        mGenderView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                showGenderWheel();
            }
        });
    }


    private void showGenderWheel() {
        initWheel();
        // The row's current text is passed as the wheel's starting choice. On confirm, the chosen
        // title is written back into the row.
        mGenderWheel.showWheelPopup(mGenderView, new GenderWheel.OnConfirmListener() {
            @Override
            public void confirmListener(String flag) {
                setGender(flag);
            }
        }, mGenderView.getContent());
    }

    private void initWheel() {
        if (mGenderWheel == null) {
            mGenderWheel = new GenderWheel(mContext);
        }
    }


    private void setGender(String gender) {
        mGenderView.setContent(gender);
    }

    private void initNickName(Window view) {
        mNicknameView = (IconTitleRightTextArrowView) view.findViewById(R.id.nickname);
        mNicknameView.setOnItemClickListener(new IconTitleRightTextArrowView.OnIconTitleViewListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.editNickname();
                }
            }
        });
    }


    public void setNickname(String nick) {
        mNicknameView.setContent(nick);
    }

    private void initAvaterView(Window view) {
        mAvaterView = (TitleRightAvaterArrowView) view.findViewById(R.id.user_avater);
        mAvaterView.setOnItemClickListener(new TitleRightAvaterArrowView.OnTitleAvaterViewListener() {
            @Override
            public void onClick() {
                mSelectPicSku.showPop(mAvaterView);
            }
        });
    }






    //----------------------------public
    public void setInitaialUserInfo(UserInfo userInfo) {
        // userInfo must be non-null. Each field is filled in turn, and a blank phone does not
        // overwrite what is already typed.
        setAvater(userInfo.getAvaterUrl());
        setNickname(userInfo.getNickName());
        String gender = turnGenderEnumToString(userInfo.getGender());
        setGender(gender);
        checkAndSetAddress(userInfo);
        setContactPhone(userInfo.getPhoneNum());

    }

    /**
     * 判断是否有该收货地址，
     * @param userInfo
     */
    private void checkAndSetAddress(UserInfo userInfo) {
        // The stored address is shown only if some saved address contains it as a substring. For
        // example, "XB" matches a saved "AXBC" and is shown. No match, or no saved addresses,
        // shows an empty row.
        if (TextUtils.isEmpty(userInfo.getAddress())){
            setAddress("");
        }else{
            List<AddressBean> addressList = AddressService.getService(mContext).getAddressList(mContext);
            String address = "";
            if (addressList !=null && addressList.size()!=0){
                for (AddressBean add : addressList) {
                    String addDetail = add.getAddress();
                    if (addDetail.contains(userInfo.getAddress())){
                        address = userInfo.getAddress();
                        break;
                    }
                }
            }
            setAddress(address);
        }

    }


    private String turnGenderEnumToString(String gender) {
        String genderStr = "";
        try {
            // valueOf throws for null or for a name that is not a GenderEnum constant. The catch
            // then leaves genderStr empty, so an unknown gender shows a blank row.
            GenderEnum genderEnum = GenderEnum.valueOf(gender);
            int res = genderEnum.getTitleId();
            genderStr = mContext.getString(res);
        } catch (Exception e) {

        }
        return genderStr;
    }


    /**
     * @param genderString 汉字
     * @return 枚举字符串
     */
    private String turnStringToGenderEnumString(String genderString) {
        String genderEnumString = null;
        // Reverses turnGenderEnumToString by comparing the text with each constant's localized
        // title. The first match returns its enum name; an empty input, no match, or an exception
        // gives "".
        if (TextUtils.isEmpty(genderString)) {
            genderEnumString = "";
        } else {
            try {
                genderEnumString = "";
                for (GenderEnum en : GenderEnum.values()) {
                    String tempGender = mContext.getString(en.getTitleId());
                    if (tempGender.equals(genderString)) {
                        return en.name();
                    }
                }
            } catch (Exception e) {

            }
        }
        return genderEnumString;
    }

    public void setAvater(String url) {
        mAvaterView.setAvater(url,mContext);
    }

    public String getAvaterUrl() {
        // Returns whatever the avatar view reports as its content, not mPicPath.
        return mAvaterView.getContent();
    }

    public String getNickname() {
        return mNicknameView.getContent();
    }

    public String getGender() {
        // Converts the displayed title back to the enum name, so a title that matches no constant
        // comes back as "".
        return turnStringToGenderEnumString(mGenderView.getContent());
    }

    public String getAddress() {
        return mAddressView.getContent();
    }

    //--------------------------------override
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picture popup receives the result of the picker it launched; without
        // this, getFilePath is never called.
        mSelectPicSku.onActivityResult(requestCode,resultCode,data);
    }
}
