/*
 * Wraps a list of ListEntity entries, each a read-only record of name, description and icon
 * strings.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class FindMoreAppBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Has getters only, so any field never set stays null.
     */
    public static class ListEntity {
        private String name;
        private String description;
        private String icon;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }
}
