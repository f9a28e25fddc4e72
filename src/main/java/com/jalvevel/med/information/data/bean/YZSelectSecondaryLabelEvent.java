/*
 * Marker event with no fields, told apart from YZSelectLabelEvent only by its type.
 */
package com.jalvevel.med.information.data.bean;

public class YZSelectSecondaryLabelEvent {
}
