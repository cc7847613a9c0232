// Stand-in for ShareSDK's OnekeyShare (share picker GUI). It shows no picker: show() hands the
// share to the preset platform (setPlatform), if any, like Platform.share.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects share settings but shows no picker, unlike the real OnekeyShare; show shares only to a
 * preset platform, and hidden platforms, site and siteUrl are never read.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hiddenPlatforms = new HashSet<>();
    private String platform;
    private String site;
    private String siteUrl;

    public void addHiddenPlatform(String name) {
        hiddenPlatforms.add(name);
    }

    public void setPlatform(String name) {
        platform = name;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        if (platform != null) {
            ShareSDK.getPlatform(context, platform).share(params);
        }
    }
}
