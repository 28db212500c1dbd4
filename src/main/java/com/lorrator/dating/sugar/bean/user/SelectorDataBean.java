/*
 * Carries what the selector dialog shows. options feeds single choice, and info holds the
 * checkable items whose flags DialogSelector flips in place.
 */
package com.lorrator.dating.sugar.bean.user;

import java.util.List;

/**
 * What DialogSelector offers: type 1 a list of options to pick one from, type 2 a list of items
 * to check.
 */
public class SelectorDataBean {
    private int type;
    private String title;
    private List<String> options;
    private List<InfoBean> info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * info has no setter, so it stays null unless filled from outside. DialogSelector's OK handler
     * and item toggle both read it, so type 2 needs it set.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private boolean checked;

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * DialogSelector calls this on each tap, passing the opposite of the current value.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
