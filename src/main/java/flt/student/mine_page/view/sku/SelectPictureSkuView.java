/*
 * Lets the user pick an image from the gallery or take one with the camera, then sends it to a
 * crop step and reports the cropped file's path. showPop displays the window and sets outputPath,
 * the cache file the crop writes to. The two buttons launch the gallery (request 2000) or the
 * camera (request 1000) through the host Activity. The host must pass its results into
 * onActivityResult: gallery and camera results set originPath and start
 * SelectPicUtils.startPhotoZoom, and a 3000 result delivers outputPath to the listener.
 */
package flt.student.mine_page.view.sku;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import flt.student.R;
import flt.student.util.FileUtils;
import flt.student.util.SelectPicUtils;

public class SelectPictureSkuView {
    /**
     * Fixed file name, so the camera output can be found again when the camera returns.
     */
    private static final String CAMERA_FILENAME = "select_camera";
    /**
     * Must be an Activity because startActivityForResult is called on it.
     */
    private Activity context;

    // 弹出层
    private PopupWindow popupWindow;

    /**
     * Path of the picked or captured image that is passed to the crop step.
     */
    private String originPath;
    /**
     * Destination of the cropped image; it is null until showPop has run at least once.
     */
    private String outputPath;
    private ISelectPicSkuViewListener mListener;

    public SelectPictureSkuView(Activity context) {
        this.context = context;
        initPopuptWindow();
    }

    // 显示弹出层
    public void showPop(View Parent) {
        getPopupWindow();
        // 设置layout在PopupWindow中显示的位置
        popupWindow.showAtLocation(Parent, Gravity.NO_GRAVITY, 0, 0);
        // Recomputed on every show, after the window is displayed.
        outputPath = FileUtils.getImgCachePath(context);
    }

    // 隐藏弹出层
    public void hidePop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // 初始化弹出层
    private void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View layout = View.inflate(context, R.layout.view_sku_select_photo, null);

        initPopView(layout);
        // 创建PopupWindow实例,LayoutParams.MATCH_PARENT分别是宽度和高度
        popupWindow = new PopupWindow(layout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.window_entry_from_bottom);
        // 点击其他地方消失

        popupWindow.setOutsideTouchable(true);

        // 设置背景为半透明
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#66000000")));

        // 软键盘不会挡着popupwindow
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // 获取PopupWindow实例
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }

    // 初始化弹出层中控件
    private void initPopView(View layout) {

        // The root fills the screen, so a tap outside the buttons closes the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePop();
            }
        });
        Button cancelBt = (Button) layout.findViewById(R.id.cancel);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePop();
            }
        });

        // 从相册选择
        Button fromAlbum = (Button) layout.findViewById(R.id.from_album);
        // 设置按钮监听
        fromAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到相册
                openPhoto();
                // The popup is hidden after the launch; the picked image comes back through
                // onActivityResult, not through this window.
                hidePop();
            }
        });

        // 拍照
        Button takePhotoBt = (Button) layout.findViewById(R.id.take_photo);
        // 设置按钮监听
        takePhotoBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到相机
                openCamera();
                hidePop();
            }
        });
    }


    /**
     * 打开照相机
     */
    public void openCamera() {
        // 调用照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the image to this file instead of returning it
        // in the result Intent. This is why the 1000 branch rebuilds the path from CAMERA_FILENAME
        // rather than reading data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getCameraPicFile(CAMERA_FILENAME)));
        context.startActivityForResult(intent, 1000);
    }

    /**
     * 从相册获取
     */
    public void openPhoto() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 2000 marks a gallery pick in onActivityResult.
        context.startActivityForResult(i, 2000);
    }

    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        // RESULT_CANCELED is 0, so backing out of the camera, gallery or crop screen changes
        // nothing.
        if (resultCode != 0) {
            // 从相册返回的数据
            if (requestCode == 2000) {
                // SelectPicUtils resolves a file path from the returned Intent.
                originPath = SelectPicUtils.getPhotoPicture(context, data);

                SelectPicUtils.startPhotoZoom(context, originPath, outputPath);
            } else if (requestCode == 1000) {
                // 从相机返回的数据
                originPath = FileUtils.getCameraPicFile(CAMERA_FILENAME).getAbsolutePath();

                SelectPicUtils.startPhotoZoom(context, originPath, outputPath);
            } else if (requestCode == 3000) {
                // With no listener set, the cropped path is not reported.
                if (mListener != null) {
                    mListener.getFilePath(outputPath);
                }
            }
        }
    }

    public void setOnSkuViewListener(ISelectPicSkuViewListener listener) {
        mListener = listener;
    }

    public interface ISelectPicSkuViewListener {
        void getFilePath(String path);
    }
}
