/*
 * Orders Attendee items descending by getScore, so the highest score comes first.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Attendee;

import java.util.Comparator;

public class SortScore implements Comparator<Attendee> {

    @Override
    public int compare(Attendee o1, Attendee o2) {
        return o2.getScore() - o1.getScore();
    }
}
