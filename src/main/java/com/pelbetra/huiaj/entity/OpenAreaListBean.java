/*
 * Reads the opened areas as three nested levels: areaList entries with a name and hajCitys, cities
 * with a name, a code and hajAreas, and districts with a name only. Only the city level carries a
 * code; the other two levels are known by name alone.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 已开通的地区: provinces, their cities and the cities' districts.
 */
public class OpenAreaListBean {

    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean {
        private String name;
        private List<HajCitysBean> hajCitys;

        public String getName() {
            return name;
        }

        public List<HajCitysBean> getHajCitys() {
            return hajCitys;
        }

        public static class HajCitysBean {
            private String name;
            private String code;
            private List<HajAreasBean> hajAreas;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<HajAreasBean> getHajAreas() {
                return hajAreas;
            }

            public static class HajAreasBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
