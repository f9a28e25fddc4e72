/*
 * Request holder with a boxed lastTime, null until set, and a Long array of recommendIds that is
 * stored and returned by reference.
 */
package com.jalvevel.med.information.data.bean;

public class InformationMainReqDto {
    private Long lastTime;
    private Long[] recommendIds;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Long[] getRecommendIds() {
        return recommendIds;
    }

    public void setRecommendIds(Long[] recommendIds) {
        this.recommendIds = recommendIds;
    }
}
