/*
 * Pairs a nullable userId with a nullable lastTime, both null until assigned.
 */
package com.jalvevel.med.my.data.bean

class HomeUserLiveReqDto {
    var userId: Long? = null
    var lastTime: Long? = null
}
