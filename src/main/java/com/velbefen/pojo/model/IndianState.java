package com.velbefen.pojo.model;

/**
 * One state read from the bundled state asset.
 */
public class IndianState {

    private String stateId;
    private String stateName;

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
