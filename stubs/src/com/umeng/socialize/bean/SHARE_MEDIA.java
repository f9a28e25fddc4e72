// Stands in for Umeng share's SHARE_MEDIA (com.umeng.socialize), a share service that is not rebuilt:
// the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
