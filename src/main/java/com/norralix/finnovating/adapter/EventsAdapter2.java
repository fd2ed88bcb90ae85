/*
 * Binds a list of Event objects to RecyclerView rows inflated from item_event. The ViewHolder
 * looks up the three text views once per row; onBindViewHolder fills them from the event at that
 * position and wires a click that passes that same event to the OnItemClickListener given to the
 * constructor. The adapter keeps a reference to the caller's list and reads its size and items on
 * each call.
 */
package com.norralix.finnovating.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.finnovating.R;
import com.norralix.finnovating.model.Event;

import java.util.ArrayList;

/**
 * One row per event with its name, dates and place; a tap hands the event to the listener.
 */
public class EventsAdapter2 extends RecyclerView.Adapter<EventsAdapter2.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Event event);
    }

    private Context mContext;
    private ArrayList<Event> events;
    private OnItemClickListener listener;

    public EventsAdapter2(Context context, ArrayList<Event> events, OnItemClickListener listener) {
        mContext = context;
        this.events = events;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row gets the parent's layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Event event = events.get(position);
        holder.name.setText(event.getName());
        // For a start of "X" and an end of "Y" the row reads "X - Y"; a null value is printed as
        // the text null by string concatenation.
        holder.dates.setText(event.getDate_start() + " - " + event.getDate_end());
        holder.location.setText(event.getUbicacion());
        // A fresh listener is set on every bind because a recycled row would otherwise still
        // report the event it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, dates, location;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.event_name);
            dates = itemView.findViewById(R.id.event_dates);
            location = itemView.findViewById(R.id.event_location);
        }
    }
}
