/*
 * Opens ShareSDK's OnekeyShare sheet filled from ShareParams, either as a chooser across platforms
 * or aimed at one platform. A single shared instance is kept. A static Context is replaced on each
 * instance() call and used both to initialize the SDK and to show the sheet. Title, text, URL and
 * local image path are copied into OnekeyShare, and each platform carries the link in its own way.
 */
package flt.student.share;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareWrap {
	private static final String TAG = "ShareWrap";
    private static ShareWrap instance;

    /**
     * Static and overwritten by every instance() call, so the sheet shows on the most recently
     * passed Context.
     */
    private static Context context;

    /**
     * The Context is stored before the null check so the constructor's init can read it.
     * ShareSDK.initSDK therefore runs only when the first instance is created.
     */
    public static ShareWrap instance(Context context){
        setContext(context);
        if(instance == null){
            instance = new ShareWrap();
        }
        return instance;
    }

    private static void setContext(Context context){
        ShareWrap.context = context;
    }
    
    private Context getContext() {
		return context;
	}

    /**
     * Called directly, the constructor uses whatever Context is stored statically, which is null
     * before the first instance() call.
     */
    public ShareWrap(){
           init();
    }

    private void init(){
        ShareSDK.initSDK(getContext());
    }

	public void share(ShareParams params) {
		OnekeyShare oks = new OnekeyShare();

        Log.i(TAG, "params:"+params.toString());
        // These four platforms are hidden from the chooser; other configured platforms stay
        // visible.
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        
        fillDefaultPlatformData(oks, params);
		 //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 启动分享GUI
        oks.show(getContext());
	}
	
	public void share(SharePlatform platform, ShareParams params){
		OnekeyShare oks = new OnekeyShare();

        Log.i(TAG, "params:"+params.toString());
       
		switch (platform) {
			case SinaWeibo :
				fillSinaPlatformData(oks, params);
				break;
			case WeChat :
				oks.setPlatform(Wechat.NAME);
                fillDefaultPlatformData(oks, params);
				break;
			case WechatMoments:
				oks.setPlatform(WechatMoments.NAME);
                fillDefaultPlatformData(oks, params);
				break;
            case QQ:
                fillQQPlatformData(oks, params);
                break;
			default :
				// All four current SharePlatform values have a case, so only a value added later
				// without one reaches this throw.
				throw new IllegalArgumentException();
		}
		oks.disableSSOWhenAuthorize();
		oks.show(getContext());
	}
	
	private void fillDefaultPlatformData(OnekeyShare oks, ShareParams params){
        oks.setTitle(params.getTitle());
        oks.setText(params.getContent());
        oks.setUrl(params.getUrl());
        oks.setImagePath(params.getLocalImgPath());
	}
	
	private void fillSinaPlatformData(OnekeyShare oks, ShareParams params){
		oks.setPlatform(SinaWeibo.NAME);
        oks.setTitle(params.getTitle());
		// Content and URL are joined with a newline because this builder gives Weibo no separate
		// URL field.
		oks.setText(params.getContent() + "\n"+params.getUrl());
        oks.setImagePath(params.getLocalImgPath());
	}
	
	private void fillQQPlatformData(OnekeyShare oks, ShareParams params){
		oks.setPlatform(QQ.NAME);
        oks.setTitle(params.getTitle());
		oks.setText(params.getContent());
        oks.setTitleUrl(params.getUrl());
        oks.setImagePath(params.getLocalImgPath());
	}
	
	private void fillQZonePlatformData(OnekeyShare oks, ShareParams params){
		oks.setPlatform(QZone.NAME);
        oks.setSite(params.getTitle());
        oks.setTitle(params.getTitle());
		oks.setText(params.getContent());
        oks.setSiteUrl(params.getUrl());
        oks.setTitleUrl(params.getUrl());
        oks.setImagePath(params.getLocalImgPath());
	}
	
}
