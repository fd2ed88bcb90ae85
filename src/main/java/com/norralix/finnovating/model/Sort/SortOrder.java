/*
 * Orders Attendee items descending by getOrder, so the highest order value comes first.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Attendee;

import java.util.Comparator;

public class SortOrder implements Comparator<Attendee> {

    @Override
    public int compare(Attendee o1, Attendee o2) {
        return o2.getOrder() - o1.getOrder();
    }
}
