/*
 * Plain holder for one home-page banner, with its id, title, image address and the page address
 * opened on tap.
 */
package flt.student.model.home_page;

/**
 * 首页广告：imgUrl 是图片，url 是点击后打开的页面
 */
public class Banner {
    private String id;
    private String title;
    private String url;
    private String imgUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
