/*
 * Stores a list of strings as one comma-joined string and splits it back; null maps to null both
 * ways.
 */
package com.jalvevel.med.live.data.bean;

import java.util.Arrays;
import java.util.List;

public class StringConverter {
    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((List) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<String> convertToEntityProperty(String databaseValue) {
        // Arrays.asList gives a fixed-size list. Split drops trailing empty strings, so "a,b,"
        // reads back as [a, b]. An element that held a comma comes back as two.
        return databaseValue == null ? null : Arrays.asList(databaseValue.split(","));
    }

    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            // Every element is followed by a comma, e.g. [a, b] gives "a,b,". An empty list gives
            // "", which reads back as one empty string.
            StringBuilder sb = new StringBuilder();
            for (String link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            return sb.toString();
        }
    }
}
