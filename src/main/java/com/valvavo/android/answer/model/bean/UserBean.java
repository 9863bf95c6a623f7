/*
 * Holds a user's id, name, image string and an int localimg, with null strings read back as empty.
 * setLocalimg and setUsername return this so they can be chained, e.g. new
 * UserBean().setLocalimg(x).setUsername(n). The other setters return void.
 */
package com.valvavo.android.answer.model.bean;

public class UserBean {
    private String id;
    private int localimg;
    private String username;
    private String userimg;

    public String getId() {
        return id==null?"":id;
    }

    public int getLocalimg() {
        return localimg;
    }

    public String getUserimg() {
        return userimg==null?"":userimg;
    }

    public String getUsername() {
        return username==null?"":username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBean setLocalimg(int localimg) {
        this.localimg = localimg;
        return this;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public UserBean setUsername(String username) {
        this.username = username;
        return this;
    }
}
