/*
 * Wraps a list of state entries, each holding an abbreviation, a name, a code and a parent value
 * as strings, read and written through getters and setters.
 */
package com.lorrator.dating.sugar.bean.login.location;

import java.util.List;

public class StateBean1 {

    /**
     * Null until setLocation is called; the getter hands back the same list object that was set.
     */
    private List<LocationEntity> Location;

    public void setLocation(List<LocationEntity> Location) {
        this.Location = Location;
    }

    public List<LocationEntity> getLocation() {
        return Location;
    }

    /**
     * A non-static inner class, so creating an entry in code needs an enclosing StateBean1, as in
     * bean.new LocationEntity(); fields start as null.
     */
    public class LocationEntity {

        private String StateAbbreviation;
        private String State;
        private String StateCode;
        private String StateParent;

        public void setStateAbbreviation(String StateAbbreviation) {
            this.StateAbbreviation = StateAbbreviation;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setStateCode(String StateCode) {
            this.StateCode = StateCode;
        }

        public void setStateParent(String StateParent) {
            this.StateParent = StateParent;
        }

        public String getStateAbbreviation() {
            return StateAbbreviation;
        }

        public String getState() {
            return State;
        }

        public String getStateCode() {
            return StateCode;
        }

        public String getStateParent() {
            return StateParent;
        }
    }
}
