/*
 * Wraps a list of country entries, each holding an abbreviation, a name and a code as strings; the
 * list is null until setLocation is given one.
 */
package com.lorrator.dating.sugar.bean.login.location;

import java.util.List;

public class CountryBean {

    private List<LocationEntity> Location;

    public void setLocation(List<LocationEntity> Location) {
        this.Location = Location;
    }

    public List<LocationEntity> getLocation() {
        return Location;
    }

    /**
     * Inner and not static, so a LocationEntity can only be created with an enclosing CountryBean,
     * for example bean.new LocationEntity(); its fields start as null.
     */
    public class LocationEntity {

        private String CountryAbbreviation;
        private String Country;
        private String CountryCode;

        public void setCountryAbbreviation(String CountryAbbreviation) {
            this.CountryAbbreviation = CountryAbbreviation;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public void setCountryCode(String CountryCode) {
            this.CountryCode = CountryCode;
        }

        public String getCountryAbbreviation() {
            return CountryAbbreviation;
        }

        public String getCountry() {
            return Country;
        }

        public String getCountryCode() {
            return CountryCode;
        }
    }
}
