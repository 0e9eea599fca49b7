/*
 * Holds two string lists, indexes and resources, which start empty and can be replaced through
 * setters; the getters return the stored lists themselves, so edits through them change this
 * object.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import java.util.ArrayList;
import java.util.List;

public class ReplayMetaDataRule {
    private List<String> indexes = new ArrayList<>();
    private List<String> resources = new ArrayList<>();

    public List<String> getIndexes() {
        return indexes;
    }

    public List<String> getResources() {
        return resources;
    }

    @Override
    public String toString() {
        // Relies on each list's own toString for its contents.
        return "CCReplayMetaDataRule{" +
                "indexes=" + indexes +
                ", resources=" + resources +
                '}';
    }

    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }
}
