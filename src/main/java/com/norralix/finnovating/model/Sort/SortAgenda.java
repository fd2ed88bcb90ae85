/*
 * Orders Agenda items ascending by getTime_start, using that value's own compareTo.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Agenda;

import java.util.Comparator;

public class SortAgenda implements Comparator<Agenda> {
    @Override
    public int compare(Agenda m1, Agenda m2) {
        return m1.getTime_start().compareTo(m2.getTime_start());
    }
}
