/*
 * Read-only record of one site worker: id, name, ID card number, phone, work type, employer and
 * training flag. It is Serializable, so it can be passed whole.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** A site worker; isTrain 1 = trained, 2 = not trained. */
public class Person implements Serializable {

    private String id;
    private String name;
    private String idCard;
    private String phone;
    private String workType;
    private String companyName;
    /**
     * An int, so an absent flag reads as 0, which is neither of the documented values 1 and 2.
     */
    private int isTrain;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkType() {
        return workType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getIsTrain() {
        return isTrain;
    }
}
