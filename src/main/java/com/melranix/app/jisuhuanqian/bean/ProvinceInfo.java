/*
 * Holds one province of the getProvinceArea tree as three nested levels, province to city to
 * county, each with an id and a name and read only through getters. Nothing here sets the fields,
 * so they stay at 0 or null unless filled reflectively; a reply without a city or county list
 * leaves that getter returning null.
 */
package com.melranix.app.jisuhuanqian.bean;

import java.util.List;

/**
 * A province from getProvinceArea, with its cities and each city's counties.
 */
public class ProvinceInfo {

    private int ID;
    private String Name;
    private List<CityBean> city;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private int ID;
        private String Name;
        private List<CountyBean> county;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public List<CountyBean> getCounty() {
            return county;
        }

        public static class CountyBean {

            private int ID;
            private String Name;

            public int getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }
        }
    }
}
