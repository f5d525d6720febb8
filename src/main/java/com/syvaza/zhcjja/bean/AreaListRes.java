/*
 * Holds a server reply whose value is a list of areas or sites, each with an id and a name;
 * AreaBean is Serializable so an entry can be put into an Intent or Bundle as extra data.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;
import java.util.List;

/** Area / site list reply. */
public class AreaListRes {

    private List<AreaBean> value;

    public List<AreaBean> getValue() {
        return value;
    }

    public static class AreaBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
