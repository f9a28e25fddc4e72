/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainPopAnchorResDto {

}
