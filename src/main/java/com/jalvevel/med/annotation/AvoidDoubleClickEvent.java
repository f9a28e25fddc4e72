/*
 * Wraps an AspectJ join point. Each call is logged first, and the intercepted method then runs
 * only when DoubleClickUtils does not report a fast repeat click.
 */
package com.jalvevel.med.annotation;

import com.jalvevel.med.utils.DoubleClickUtils;
import com.jalvevel.med.utils.LogUtils;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 描述：处理避免重复点击事件
 */
public class AvoidDoubleClickEvent {

    final String TAG = AvoidDoubleClickEvent.class.getSimpleName();

    // 不是快速重复点击时才继续执行原方法
    public void onClickEvent(ProceedingJoinPoint joinPoint) throws Throwable {
        LogUtils.d(TAG, "AvoidDoubleClickEvent");
        if (!DoubleClickUtils.isFastDoubleClick()){
            joinPoint.proceed();
        }
    }
}
