/*
 * Creates the single shared instance on the first request and returns that same instance
 * afterwards.
 */
package com.jalvevel.med.guide.data;

/**
 * @desc Guide数据源
 */
public class GuideStore {
    private static GuideStore instance;

    public static GuideStore getInstance(){
        if(instance == null){
            instance=new GuideStore();
        }
        return instance;
    }

}
