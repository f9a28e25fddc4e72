/*
 * Logs calls to methods annotated with DataCollection, reading the annotation by reflection from
 * the join point's method; this works because DataCollection has RUNTIME retention.
 */
package com.jalvevel.med.annotation;

import com.jalvevel.med.utils.LogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class EventCollect {

    /**
     * 记录带有 DataCollection 注解的方法被点击的日志
     */
    public void onClickEvent(JoinPoint joinPoint) {

        //获取被注解方法上的注解
        DataCollection annotation = ((MethodSignature) joinPoint.getSignature())
                .getMethod().getAnnotation(DataCollection.class);

        //在此做展示日志信息
		LogUtils.d("LogPrintAspectJ", "onClickEvent: "+ joinPoint.getThis().toString()+"  我点击的是："+annotation.buriedPointName());
	}
}
