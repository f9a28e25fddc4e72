/*
 * Method-only marker with CLASS retention, so it stays in compiled class files but reflection
 * cannot read it at run time.
 */
package com.jalvevel.med.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface AvoidDoubleClick {

}
