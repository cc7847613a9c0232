/*
 * Stores a user's addresses as JSON rows tagged with the account and a separate default flag, and
 * turns those rows back into AddressBean objects. A single lazily created instance owns the DAO
 * and a Gson converter, and the add, list and default-switch calls resolve the current account
 * through UserIdDbUtil. The row's default flag, not the JSON, decides the isDefaultAddress value
 * callers see. After insert, checkDefAddress is the only method here that changes that flag.
 */
package flt.student.database.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import flt.student.database.dao.impl.MyAddressDao;
import flt.student.database.model.MyAddressModel;
import flt.student.database.util.CreateIdUtil;
import flt.student.database.util.UserIdDbUtil;
import flt.student.model.common.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description：地址相关的服务
 */

public class AddressService {

    private static AddressService service;
    private MyAddressDao mDao;
    private Gson gson;

    /**
     * The first context passed builds the DAO; later calls return the same instance and ignore
     * their context.
     */
    public static AddressService getService(Context context){
        if(service == null){
            service = new AddressService(context);
        }

        return service;
    }

    private AddressService(Context context) {
        mDao = new MyAddressDao(context);
        gson = new Gson();
    }

    /**
     * 添加一条地址
     * @param address
     * @return
     */
    public int addAddress(AddressBean address, Context context){

        // The new id is written into the caller's bean before it is serialized, so the stored JSON
        // and the row id match and the caller can read the id afterwards.
        address.setAddressId(CreateIdUtil.createId());

        MyAddressModel model = new MyAddressModel();
        String account = UserIdDbUtil.getAccount(context);
        model.setId(address.getAddressId());
        model.setUserAccount(account);
        //默认不是默认地址，因为默认地址只有一个
        model.setIsDefault(false);
        model.setAddressJson(gson.toJson(address));

        return mDao.addItem(model);
    }

    /**
     * 根据id删除地址
     * @param addressId
     * @return
     */
    public Integer delAddress(String addressId){
        // An empty or null id returns 0 without touching the DAO.
        if(TextUtils.isEmpty(addressId)){
            return 0;
        }
        return mDao.delItemById(addressId);
    }

    /**
     * 获取地址列表
     * @return
     */
    public List<AddressBean> getAddressList(Context context){
        String account = UserIdDbUtil.getAccount(context);
        List<MyAddressModel> modelList = mDao.getUserAddress(account);
        return parseAddressModelList(modelList);
    }

    /**
     * 转换地址列表
     * @param modelList
     * @return
     */
    private List<AddressBean> parseAddressModelList(List<MyAddressModel> modelList){
        // Returns null, not an empty list, when the account has no rows.
        if(modelList == null || modelList.size() == 0){
            return null;
        }

        List<AddressBean> addressList = new ArrayList<AddressBean>();
        for(MyAddressModel myAddress : modelList){
            AddressBean addressBean = parseAddressModel(myAddress);
            // Overwrites any default value carried in the JSON with the row's flag.
            addressBean.setIsDefaultAddress(myAddress.isDefault());
            addressList.add(addressBean);
        }

        return addressList;
    }

    /**
     * 转换地址对象
     * @param myAddress
     * @return
     */
    private AddressBean parseAddressModel(MyAddressModel myAddress){
        AddressBean addressBean = null;
        try{
            // A parse failure is printed and yields null.
            addressBean = gson.fromJson(myAddress.getAddressJson(), AddressBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return addressBean;
    }

    /**
     * 选择默认地址时，要先修改原来的默认地址
     * @param defAddress
     * @param context
     */
    public void checkDefAddress(AddressBean defAddress, Context context) {
        String account = UserIdDbUtil.getAccount(context);
        List<MyAddressModel> modelList = mDao.getUserAddress(account);

        List<MyAddressModel> changedModel = new ArrayList<MyAddressModel>();

        // Only rows whose flag actually changes are collected, then written in one batch. Example:
        // rows A (default), B, C with target B sets A to false and B to true, so only A and B are
        // written.
        for(MyAddressModel myAddress : modelList){
            if(!myAddress.isDefault()){
                if(myAddress.getId().equals(defAddress.getAddressId())
                        && !myAddress.isDefault()){
                    myAddress.setIsDefault(true);
                    changedModel.add(myAddress);
                }
                continue;
            }
            // If the target is already the default, the scan ends here and rows after it are not
            // examined.
            if(myAddress.getId().equals(defAddress.getAddressId())){
                break;
            }
            myAddress.setIsDefault(false);
            changedModel.add(myAddress);
        }

        mDao.createOrUpdateList(changedModel);
    }


    public void clear() {
        mDao.clearTable();
    }
}
