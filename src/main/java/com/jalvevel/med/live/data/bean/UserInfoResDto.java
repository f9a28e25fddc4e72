/*
 * Declares an empty response type with no fields or methods.
 */
package com.jalvevel.med.live.data.bean;

public class UserInfoResDto {
}
