/*
 * Bundles a MyEdaListResDto with a publisher string. The constructor stores both without any
 * checks.
 */
package cn.leancloud.chatkit.event;

import com.jalvevel.med.my.data.bean.MyEdaListResDto;

/**
 * 描述：由私信刷新去问聊天
 */

public class YZPrivacyLetterEdaEvent {

    public MyEdaListResDto dto;
    public String publisher;

    public YZPrivacyLetterEdaEvent(MyEdaListResDto dto, String publisher) {
        this.dto = dto;
        this.publisher = publisher;
    }
}
