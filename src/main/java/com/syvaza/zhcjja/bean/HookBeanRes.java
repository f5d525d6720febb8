/*
 * Nests the hook camera list reply: HookValue holds an NVR string and a list of HookBean entries,
 * each with an id, a name and its Video channels.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;
import java.util.List;

/** Hook camera list reply. */
public class HookBeanRes {

    private HookValue value;

    public HookValue getValue() {
        return value;
    }

    public static class HookValue {

        private String nvrStr;
        private List<HookBean> list;

        public String getNvrStr() {
            return nvrStr;
        }

        public List<HookBean> getList() {
            return list;
        }

        /**
         * Serializable, and so is Video, so an entry can be written out by Java serialization
         * together with its channel list.
         */
        public static class HookBean implements Serializable {

            private String id;
            private String name;
            private List<Video> data;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<Video> getData() {
                return data;
            }
        }
    }
}
