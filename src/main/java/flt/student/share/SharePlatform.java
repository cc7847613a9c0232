package flt.student.share;

/**
 * Both share classes switch on these names, so a rename must update them too.
 */
public enum SharePlatform {
    SinaWeibo,WeChat,WechatMoments,QQ;
}
