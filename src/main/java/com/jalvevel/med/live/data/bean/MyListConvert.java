/*
 * Turns a list of EndedLiveRoomResBean into a JSON string for storage and parses it back, sharing
 * one Gson instance. The Object overloads cast their argument and delegate to the typed ones.
 */
package com.jalvevel.med.live.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyListConvert {
    private final Gson mGson = new Gson();

    /**
     * Casts to a raw List, so a non-list argument throws ClassCastException.
     */
    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((List) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<EndedLiveRoomResBean> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass captures the generic element type, so Gson builds
        // EndedLiveRoomResBean items rather than generic maps.
        Type type = new TypeToken<ArrayList<EndedLiveRoomResBean>>(){}.getType();
        List<EndedLiveRoomResBean> entityProperty = mGson.fromJson(databaseValue, type);
        return entityProperty;
    }

    public String convertToDatabaseValue(List<EndedLiveRoomResBean> entityProperty) {
        return mGson.toJson(entityProperty);
    }

}
