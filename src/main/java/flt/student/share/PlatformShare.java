/*
 * Sends a title, text, URL and image straight to one chosen platform through ShareSDK, with no
 * chooser sheet. The constructor initializes ShareSDK. share() picks a per-platform builder by
 * SharePlatform; each builder fills that platform's ShareParams, attaches an image file path and
 * calls Platform.share with this object as the action listener. The SDK's complete, error and
 * cancel callbacks are then passed to the optional IShareLitener. Set that listener before calling
 * share, or the results are dropped.
 */
package flt.student.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import flt.student.R;
import flt.student.util.BitmapUtil;

import java.util.HashMap;

public class PlatformShare implements PlatformActionListener {

    /**
     * Optional receiver of share results. Every callback checks it for null, so results are
     * dropped while it is unset.
     */
    private IShareLitener mShareListener;

    public static PlatformShare newInstance(Context context) {
        PlatformShare instance = new PlatformShare(context);
        return instance;
    }


    private void init(Context context) {
        ShareSDK.initSDK(context);
    }

    public PlatformShare(Context context) {
        init(context);
    }


    /**
     * Switching on an enum dereferences it, so a null platForm throws NullPointerException here.
     */
    public void share(Context context, SharePlatform platForm, ShareParams params) {
        switch (platForm) {
            case WeChat:
                shareWeichat(context, params);
                break;
            case WechatMoments:
                shareWeichatMoment(context, params);
                break;
            case SinaWeibo:
                shareSina(context, params);
                break;
            case QQ:
                shareQQ(context, params);
                break;
            default:
                // A value with no branch is reported as a cancel with a null Platform, so
                // listeners must accept a null argument.
                if (mShareListener != null) {
                    mShareListener.onCancel(null);
                }
                break;
        }
    }


    private void shareWeichat(Context context, ShareParams params) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(params.getTitle());
        sp.setText(params.getContent());
        sp.setUrl(params.getUrl());

        // The image path comes from setImageLocalPath, which returns null when writing the icon
        // file fails.
        sp.setImagePath(setImageLocalPath(context, params));

        Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
        // isClientValid is false when the WeChat client is not installed. The toast only informs
        // the user; the following lines still run.
        if (!plat.isClientValid()) {
            Toast.makeText(context, context.getString(R.string.uninstalled_alert), Toast.LENGTH_SHORT).show();
        }
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.setPlatformActionListener(this);
        plat.share(sp);
    }


    private void shareWeichatMoment(Context context, ShareParams params) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(params.getTitle());
        sp.setText(params.getContent());
        sp.setUrl(params.getUrl());

        sp.setImagePath(setImageLocalPath(context, params));

        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
        if (!plat.isClientValid()) {
            Toast.makeText(context, context.getString(R.string.uninstalled_alert), Toast.LENGTH_SHORT).show();
        }
        plat.setPlatformActionListener(this);
        plat.share(sp);
    }


    private void shareSina(Context context, ShareParams params) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(params.getTitle());
        // Weibo gets no separate URL field here, so the link is appended to the text after a
        // newline: content "Join" and url U become "Join\nU".
        sp.setText(params.getContent() + "\n" + params.getUrl());

        sp.setImagePath(setImageLocalPath(context, params));

        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform plat = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        plat.setPlatformActionListener(this);
        plat.share(sp);
    }


    private void shareQQ(Context context, ShareParams params) {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(params.getTitle());
        sp.setText(params.getContent());
        // QQ carries the link as the title URL rather than through setUrl.
        sp.setTitleUrl(params.getUrl());

        sp.setImagePath(setImageLocalPath(context, params));

        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform plat = ShareSDK.getPlatform(context, QQ.NAME);
        plat.setPlatformActionListener(this);
        plat.share(sp);
    }

    /**
     * Each call writes the app icon to share.png through getDefaultPath and returns that path, or
     * null.
     */
    private String setImageLocalPath(Context context, ShareParams params) {

        Log.i("TAG", "load:" + params.getLocalImgPath());
        return getDefaultPath(context);
    }

    private String getDefaultPath(Context context) {
        // The cast assumes the student_icon mipmap loads as a BitmapDrawable; any other drawable
        // type throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.student_icon);
        Bitmap b = drawable.getBitmap();
        return BitmapUtil.getShareImageLocalPath(context, b);
    }


    /**
     * Only the Platform is forwarded, plus the Throwable for errors. The int action code and the
     * result map are not passed on.
     */
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (mShareListener != null) {
            mShareListener.onComplete(platform);
        }
    }

    public void onError(Platform platform, int i, Throwable throwable) {
        if (mShareListener != null) {
            mShareListener.onError(platform, throwable);
        }

    }

    public void onCancel(Platform platform, int i) {
        if (mShareListener != null) {
            mShareListener.onCancel(platform);
        }
    }


    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnShareListener(IShareLitener listener) {
        this.mShareListener = listener;
    }

    public interface IShareLitener {
        public void onComplete(Platform platform);

        public void onError(Platform platform, Throwable throwable);

        public void onCancel(Platform platform);
    }


}
