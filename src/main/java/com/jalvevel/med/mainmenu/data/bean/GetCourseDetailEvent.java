package com.jalvevel.med.mainmenu.data.bean;

/**
 * 获取到课程详情后@subscribe
 */

public class GetCourseDetailEvent {

}
