/*
 * Checks each comparator nested in Sort by sorting out-of-order values through one helper that
 * wraps each value in a model object, sorts with Collections.sort and reads the key back in order.
 * Agenda times and dates, event start dates and sponsor category numbers sort ascending. Reverse
 * events and notification dates sort descending, and attendee order, score and unread count also
 * sort descending. Strings sort without regard to case.
 */
package com.norralix.finnovating.model;

import static org.junit.Assert.assertEquals;

import com.norralix.finnovating.model.Sort.SortAgenda;
import com.norralix.finnovating.model.Sort.SortCatSponsors;
import com.norralix.finnovating.model.Sort.SortDateAgenda;
import com.norralix.finnovating.model.Sort.SortEvents;
import com.norralix.finnovating.model.Sort.SortEventsReverse;
import com.norralix.finnovating.model.Sort.SortNotifications;
import com.norralix.finnovating.model.Sort.SortOrder;
import com.norralix.finnovating.model.Sort.SortReadedChats;
import com.norralix.finnovating.model.Sort.SortScore;
import com.norralix.finnovating.model.Sort.SortStrings;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class SortTest {

    /** Sorts the values, each made into an item, and gives back the key of each item in order. */
    private static <T, K> List<K> sorted(Comparator<T> order, Function<K, T> make, Function<T, K> key, K... values) {
        List<T> items = new ArrayList<>();
        for (K value : values) items.add(make.apply(value));
        Collections.sort(items, order);
        List<K> keys = new ArrayList<>();
        for (T item : items) keys.add(key.apply(item));
        return keys;
    }

    /**
     * Only the field the comparator under test reads is given a meaningful value.
     */
    private static Agenda agenda(String date, String start) {
        Agenda agenda = new Agenda();
        agenda.setDate(date);
        agenda.setTime_start(start);
        return agenda;
    }

    private static Event event(String start) {
        Event event = new Event();
        event.setDate_start(start);
        return event;
    }

    /**
     * Order, score and unread count all take the same value, so one builder serves the three
     * attendee comparators, each checked through its own getter.
     */
    private static Attendee attendee(int value) {
        Attendee attendee = new Attendee();
        attendee.setOrder(value);
        attendee.setScore(value);
        attendee.setNoRead(value);
        return attendee;
    }

    @Test
    public void eachComparatorsOrder() {
        assertEquals(Arrays.asList("09:00", "10:30", "16:00"),
                sorted(new SortAgenda(), s -> agenda("", s), Agenda::getTime_start, "16:00", "09:00", "10:30"));
        assertEquals(Arrays.asList("2026-09-20", "2026-09-21", "2026-09-22"),
                sorted(new SortDateAgenda(), d -> agenda(d, ""), Agenda::getDate, "2026-09-22", "2026-09-20", "2026-09-21"));
        assertEquals(Arrays.asList("2026-09-20", "2026-10-05", "2027-01-01"),
                sorted(new SortEvents(), SortTest::event, Event::getDate_start, "2026-10-05", "2027-01-01", "2026-09-20"));
        assertEquals(Arrays.asList("2027-01-01", "2026-10-05", "2026-09-20"),
                sorted(new SortEventsReverse(), SortTest::event, Event::getDate_start, "2026-10-05", "2027-01-01", "2026-09-20"));
        // Notifications sort newest first, and the time part counts: on the same day 18:00 comes
        // before 09:00.
        assertEquals(Arrays.asList("2026-09-21 08:00", "2026-09-20 18:00", "2026-09-20 09:00"),
                sorted(new SortNotifications(), d -> {
                    Notification n = new Notification();
                    n.setDate(d);
                    return n;
                }, Notification::getDate, "2026-09-20 09:00", "2026-09-21 08:00", "2026-09-20 18:00"));
        // Sort keys 10, 1, 2 come out as 1, 2, 10, which is numeric order.
        assertEquals(Arrays.asList(1, 2, 10), sorted(new SortCatSponsors(), s -> {
            CatSponsor c = new CatSponsor();
            c.setSort(s);
            return c;
        }, CatSponsor::getSort, 10, 1, 2));
        // Order, score and unread count all sort descending: 4, 0, 9 becomes 9, 4, 0.
        assertEquals(Arrays.asList(9, 4, 0), sorted(new SortOrder(), SortTest::attendee, Attendee::getOrder, 4, 0, 9));
        assertEquals(Arrays.asList(9, 4, 0), sorted(new SortScore(), SortTest::attendee, Attendee::getScore, 0, 9, 4));
        assertEquals(Arrays.asList(9, 4, 0), sorted(new SortReadedChats(), SortTest::attendee, Attendee::getNoRead, 4, 9, 0));
        // "Banana" lands between "apple" and "cherry", so case is ignored; a plain String
        // comparison would put the uppercase B first.
        assertEquals(Arrays.asList("apple", "Banana", "cherry"),
                sorted(new SortStrings(), s -> s, s -> s, "cherry", "Banana", "apple"));
    }
}
