package com.jalvevel.med.annotation;

import com.jalvevel.med.utils.LogUtils;

import org.a.a.a.c;
import org.a.a.a_2;

/**
 * The intercepted method must carry DataCollection; otherwise the annotation is null and the log
 * line throws.
 */
public class EventCollect {

    /**
     * 记录带有 DataCollection 注解的方法被点击的日志
     */
    public void onClickEvent(a_2 joinPoint) {

        //获取被注解方法上的注解
        DataCollection annotation = ((c) joinPoint.b())
                .a().getAnnotation(DataCollection.class);

        //在此做展示日志信息
		LogUtils.d("LogPrintAspectJ", "onClickEvent: "+ joinPoint.a().toString()+"  我点击的是："+annotation.buriedPointName());
	}
}
