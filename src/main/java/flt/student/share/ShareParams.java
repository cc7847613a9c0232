/*
 * Holds the title, text, url and local image path of one share; each field is null until it is
 * set.
 */
package flt.student.share;

/**
 * 分享的内容
 */
public class ShareParams {
    private String title;
    private String content;
    private String url;
    private String localImgPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }
}
