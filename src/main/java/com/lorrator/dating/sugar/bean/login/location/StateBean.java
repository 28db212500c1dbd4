/*
 * Groups state entries under titled sections in the same shape as the city and country groupings.
 * classify holds Classify groups, each with a title, a list of Des entries and an isjiazai flag
 * that starts false. Each Des keeps a state abbreviation, name, code and parent value, all set
 * through its constructor and changeable through setters.
 */
package com.lorrator.dating.sugar.bean.login.location;

import java.util.List;

public class StateBean {
    /**
     * Null until a caller assigns it; nothing here builds the groups.
     */
    public List<Classify> classify;

    public static class Classify {
        public String title;
        public List<Des> des;
        /**
         * Package-private and false by default, so code outside this package reaches it only
         * through isIsjiazai and setIsjiazai.
         */
        boolean isjiazai = false;

        /**
         * Stores the given des list reference as is; the group has no getter for des, so readers
         * use the public field.
         */
        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public boolean isIsjiazai() {
            return isjiazai;
        }

        public void setIsjiazai(boolean isjiazai) {
            this.isjiazai = isjiazai;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class Des {

            private String StateAbbreviation;
            private String State;
            private String StateCode;
            private String StateParent;

            /**
             * Takes abbreviation, name, code and parent in that order; all are strings, so a
             * swapped argument is not caught by the compiler.
             */
            public Des(String stateAbbreviation, String state, String stateCode, String stateParent) {
                StateAbbreviation = stateAbbreviation;
                State = state;
                StateCode = stateCode;
                StateParent = stateParent;
            }

            public String getStateAbbreviation() {
                return StateAbbreviation;
            }

            public void setStateAbbreviation(String StateAbbreviation) {
                this.StateAbbreviation = StateAbbreviation;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getStateCode() {
                return StateCode;
            }

            public void setStateCode(String StateCode) {
                this.StateCode = StateCode;
            }

            public String getStateParent() {
                return StateParent;
            }

            public void setStateParent(String StateParent) {
                this.StateParent = StateParent;
            }
        }
    }
}
