/*
 * An empty class with no fields or methods.
 */
package com.jalvevel.med.my.stub;

public class AccountStub {
}
