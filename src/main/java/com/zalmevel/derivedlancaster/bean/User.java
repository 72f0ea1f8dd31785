/*
 * Holds one user row: a nullable Long id, which stays null until UserDao writes the inserted row
 * id back, and the phone text.
 */
package com.zalmevel.derivedlancaster.bean;

/**
 * The greenDAO entity of a user, kept by UserDao.
 */
public class User {
    private Long id;
    private String phone;

    public User(Long id, String phone) {
        this.id = id;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
