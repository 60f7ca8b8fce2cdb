/*
 * Holds four operator strings (type, id, name and image URL), each set through its own setter with
 * no checks, so null or empty values are stored exactly as given.
 */
package com.velbefen.pojo;

/**
 * One operator row read from the local database.
 */
public class OperatorList {

    private String opType;
    private String opId;
    private String opName;
    private String opImageURL;

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public void setOpImageURL(String opImageURL) {
        this.opImageURL = opImageURL;
    }
}
