package com.syvaza.zhcjja.bean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/** A person who can be notified; compared by id because lists hold fresh copies. */
public class User implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isInUsers(List<User> users) {
        if (users == null) return false;
        for (User u : users) {
            if (u != null && sameId(u)) return true;
        }
        return false;
    }

    /** Removes every entry with this user's id; returns whether one was removed. */
    public boolean removeFromUsers(List<User> users) {
        boolean removed = false;
        if (users == null) return false;
        Iterator<User> it = users.iterator();
        while (it.hasNext()) {
            User u = it.next();
            if (u != null && sameId(u)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private boolean sameId(User u) {
        return id == null ? u.id == null : id.equals(u.id);
    }
}
