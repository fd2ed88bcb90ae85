/*
 * Orders Agenda items ascending by getDate, using that value's own compareTo ordering.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Agenda;

import java.util.Comparator;

public class SortDateAgenda implements Comparator<Agenda> {
    @Override
    public int compare(Agenda m1, Agenda m2) {
        return m1.getDate().compareTo(m2.getDate());
    }
}
