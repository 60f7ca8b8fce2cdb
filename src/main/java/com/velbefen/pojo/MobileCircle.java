/*
 * Pairs a circle name with its ID as plain mutable fields; toString yields only the name, so any
 * text rendering of an instance omits the ID.
 */
package com.velbefen.pojo;

public class MobileCircle {

    String circle;
    String cirlceID;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCirlceID() {
        return cirlceID;
    }

    public void setCirlceID(String cirlceID) {
        this.cirlceID = cirlceID;
    }

    @Override
    public String toString() {
        return circle;
    }
}
