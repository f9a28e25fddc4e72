package com.jalvevel.med.mainmenu;

/**
 * Holds one mutable String in a public field. It is null until assigned.
 */
public class StringValue {
    public String text;
}
