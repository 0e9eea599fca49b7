// Stand-in for the addapp pickers library (not served): base of the region entities (id and name).
package cn.addapp.pickers.entity;

import java.io.Serializable;

/** One region with its code and display name; filled from JSON by Gson. */
public abstract class Area implements Serializable {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
