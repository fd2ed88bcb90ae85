/*
 * Orders Attendee items descending by getNoRead, so the most unread chats come first.
 */
package com.norralix.finnovating.model.Sort;

import com.norralix.finnovating.model.Attendee;

import java.util.Comparator;

public class SortReadedChats implements Comparator<Attendee> {
    @Override
    public int compare(Attendee o1, Attendee o2) {
        return o2.getNoRead() - o1.getNoRead();
    }
}
