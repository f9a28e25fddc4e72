package com.jalvevel.med.mainmenu;

/**
 * An empty class with no fields or methods.
 */
public class Placeholder {
}
