/*
 * Response holding a list of banners, each with an id, a title, a link url and an image address;
 * the list and its entries are only readable through getters, and nothing in these classes writes
 * them.
 */
package flt.httplib.http.banner;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 功能描述：广告条 Banner
 */
public class BannerResult extends BaseHttpResult {

    private List<Banner> items;

    public List<Banner> getItems() {
        return items;
    }

    public static class Banner {
        private String id;
        private String title;
        private String url;
        private String imgAddress;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImgAddress() {
            return imgAddress;
        }
    }
}
