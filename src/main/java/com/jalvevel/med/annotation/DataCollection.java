/*
 * Method annotation kept at run time, so reflection can read the required buriedPointName value it
 * carries.
 */
package com.jalvevel.med.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataCollection {
	public String buriedPointName();  //埋点名
}
