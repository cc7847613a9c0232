/*
 * Saves edited profile fields, uploading a new avatar first when needed. saveUserInfo stores the
 * fields in member variables. It then either sends them straight to SaveUserInfoRequest, or first
 * sends the avatar file through FileUploadRequest, whose success callback replaces the path with
 * the returned URL and continues with the save. Save success, save failure and upload failure each
 * clear the stored fields. Because the fields are shared, calls must not overlap: a second
 * saveUserInfo before the first finishes replaces the values the pending step will use.
 */
package flt.student.mine_page.model;

import android.content.Context;
import android.text.TextUtils;

import flt.httplib.Util.UrlUtil;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.FileInfo;
import flt.student.net.base.BaseRequest;
import flt.student.net.file_upload.FileUploadRequest;
import flt.student.net.save_userinfo.SaveUserInfoRequest;

public class UserInfoDataGetter extends BaseDataGetter<UserInfoDataGetter.OnUserInfoDataGetterListener> {
    private SaveUserInfoRequest mSaveInfoRequest;
    private FileUploadRequest mUploadRequest;

    /**
     * Holds either a local file path or a URL until any upload finishes; after a successful upload
     * it holds the server's file URL.
     */
    private String avaterUrl;
    private String nickName;
    private String gender;
    private String address;
    private String phone;
    public UserInfoDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }

    private void initRequest(){
        initUpload();
        mSaveInfoRequest = new SaveUserInfoRequest(mContext);
        mSaveInfoRequest.setOnRequestListener(new BaseRequest.IRequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (listener!=null){
                    listener.successSaveInfo();
                }
                // Cleared after notifying, so the next save starts from empty fields.
                resetTempParams();
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener!=null){
                    listener.failSave(msg);
                }
                resetTempParams();
            }
        });
    }
    private void initUpload(){
        mUploadRequest = new FileUploadRequest(mContext);
        mUploadRequest.setOnRequestListener(new BaseRequest.IRequestListener<FileInfo>() {
            @Override
            public void onSuccess(FileInfo data) {
                // Replaces the local path stored by setTempParams, so the save sends the uploaded
                // URL while the other fields stay as stored.
                avaterUrl = data.getFileUrl();
                requestSaveInfo();
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener!=null){
                    listener.failUpload(msg);
                }
                // A failed upload ends the chain, and the profile save is not attempted.
                resetTempParams();
            }
        });

    }


    public void requestUserInfo(){

    }

    /**
     * A non-empty avatar value that is not a URL, such as a picked image path, is uploaded first,
     * and the save waits for the upload callback. An empty avatar, or one that is already a URL,
     * goes straight to the save unchanged.
     */
    public void saveUserInfo(String avaterPath,String nickName,String gender,String address,String phone){
        setTempParams(avaterPath, nickName, gender, address, phone);
        // A local file path is uploaded first; the returned URL is then saved
        if (!TextUtils.isEmpty(avaterPath)){
            if(!UrlUtil.isUrl(avaterPath)){
                mUploadRequest.requestHttp(avaterPath);
                return;
            }
        }
        requestSaveInfo();
    }

    /**
     * Reads the member fields rather than parameters. It therefore depends on setTempParams having
     * run and, after an upload, on avaterUrl having been replaced.
     */
    private void requestSaveInfo(){
        mSaveInfoRequest.requestSaveUserInfo(avaterUrl,nickName,gender,address,phone);
    }

    private void setTempParams(String avaterPath,String nickName,String gender,String address,String phone){
        this.avaterUrl= avaterPath;
        this.nickName= nickName;
        this.gender= gender;
        this.address= address;
        this.phone= phone;
    }
    private void resetTempParams(){
        avaterUrl= null;
        nickName= null;
        gender= null;
        address= null;
        phone= null;
    }

    public interface OnUserInfoDataGetterListener{
        void failSave(String msg);
        void successSaveInfo();
        void successGetUserinfo();
        void failUpload(String msg);
    }
}
