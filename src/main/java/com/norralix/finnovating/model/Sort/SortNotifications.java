/*
 * Orders Notification items in reverse of getDate's natural ordering, because m2 is compared with
 * m1.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Notification;

import java.util.Comparator;

public class SortNotifications implements Comparator<Notification> {
    @Override
    public int compare(Notification m1, Notification m2) {
        return m2.getDate().compareTo(m1.getDate());
    }
}
