/*
 * Holds one mutable int in a public field, so code can change a shared number through a reference.
 */
package com.jalvevel.med.mainmenu;

public class IntValue {

    public IntValue(int v) {
        value = v;
    }

    public int value;
}
