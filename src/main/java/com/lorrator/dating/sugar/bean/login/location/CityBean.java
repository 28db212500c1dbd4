/*
 * Wraps a list of city entries, each holding a code, a parent value, a city name and an
 * abbreviation as strings, read and written only through getters and setters.
 */
package com.lorrator.dating.sugar.bean.login.location;

import java.util.List;

public class CityBean {

    /**
     * Stays null until setLocation is called; getLocation returns the same list object that was
     * set.
     */
    private List<LocationEntity> Location;

    public void setLocation(List<LocationEntity> Location) {
        this.Location = Location;
    }

    public List<LocationEntity> getLocation() {
        return Location;
    }

    /**
     * LocationEntity is a non-static inner class, so building one in code needs an enclosing
     * CityBean, as in bean.new LocationEntity(); all four fields start as null.
     */
    public class LocationEntity {

        private String CityCode;
        private String CityParent;
        private String City;
        private String CityAbbreviation;

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public void setCityParent(String CityParent) {
            this.CityParent = CityParent;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setCityAbbreviation(String CityAbbreviation) {
            this.CityAbbreviation = CityAbbreviation;
        }

        public String getCityCode() {
            return CityCode;
        }

        public String getCityParent() {
            return CityParent;
        }

        public String getCity() {
            return City;
        }

        public String getCityAbbreviation() {
            return CityAbbreviation;
        }
    }
}
