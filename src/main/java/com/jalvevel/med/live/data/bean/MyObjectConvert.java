/*
 * Serializes a list of PlayMusicBean to a JSON string with Gson and rebuilds the list from that
 * string. The Object-typed methods cast their input and forward it to the typed overloads.
 */
package com.jalvevel.med.live.data.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyObjectConvert {
    private final Gson mGson = new Gson();

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((List) entityProperty);
    }

    /**
     * Casts to String; any other value type throws ClassCastException.
     */
    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<PlayMusicBean> convertToEntityProperty(String databaseValue) {
        // Captures ArrayList<PlayMusicBean> as a full generic type, so Gson knows the element
        // class.
        Type type = new TypeToken<ArrayList<PlayMusicBean>>(){}.getType();
        List<PlayMusicBean> entityProperty = mGson.fromJson(databaseValue, type);
        return entityProperty;
    }

    public String convertToDatabaseValue(List<PlayMusicBean> entityProperty) {
        return mGson.toJson(entityProperty);
    }

}
