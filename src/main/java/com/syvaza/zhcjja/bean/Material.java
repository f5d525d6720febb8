/*
 * Read-only record of one material entry: order number, name, model, maker and unit, the total and
 * the still available quantity, the arrival date, and who created it.
 */
package com.syvaza.zhcjja.bean;

/** A material entry. */
public class Material {

    private String orderNo;
    private String name;
    private String model;
    private String manufacturer;
    private String unit;
    /**
     * Both quantities are plain ints that are stored independently of each other; either one reads
     * as 0 when missing.
     */
    private int quantity;
    private int availableQuantity;
    private String approachDate;
    private String createBy;

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getUnit() {
        return unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public String getApproachDate() {
        return approachDate;
    }

    public String getCreateBy() {
        return createBy;
    }
}
