/*
 * Groups a list of Anchor users under one category id and name. All three setters notify bound
 * views, so replacing the users list refreshes them, but changing the list in place fires no
 * notification.
 */
package com.jalvevel.med.information.data.bean;

import android.databinding.BaseObservable;

import java.util.List;

public class AnchorClassifyBean extends BaseObservable {
    private Long categoryId;

    private String name;

    private List<Anchor> users;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
        notifyPropertyChanged(9);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(54);
    }

    public List<Anchor> getUsers() {
        return users;
    }

    public void setUsers(List<Anchor> users) {
        this.users = users;
        notifyPropertyChanged(103);
    }
}
