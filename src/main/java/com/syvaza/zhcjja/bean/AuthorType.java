package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** One entry of a type list (certificate, position, company type). */
public class AuthorType implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
