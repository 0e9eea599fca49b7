// Stand-in for the addapp pickers library (not served): a county (district) of a city.
package cn.addapp.pickers.entity;

public class County extends Area {

    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
