/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.jalvevel.med.information.data.bean;

public class NewsDetailResDto {
}
