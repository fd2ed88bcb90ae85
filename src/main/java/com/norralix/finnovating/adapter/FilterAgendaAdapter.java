/*
 * Shows CatAgenda items with the layout id given to the constructor, which goes both to
 * ArrayAdapter and to this class's own inflation. getView reuses a recycled row when there is one,
 * then writes the name and checks the row only when selected is exactly 1.
 */
package com.norralix.finnovating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norralix.finnovating.R;
import com.norralix.finnovating.model.CatAgenda;

import java.util.ArrayList;

/**
 * One row per agenda category in the given layout: its name, checked when selected is 1.
 */
public class FilterAgendaAdapter extends ArrayAdapter<CatAgenda> {

    private int layout;

    public FilterAgendaAdapter(Context context, ArrayList<CatAgenda> categories, int layout) {
        super(context, layout, categories);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        CatAgenda catAgenda = getItem(position);
        CheckedTextView name = convertView.findViewById(R.id.filter_agenda_name);
        name.setText(catAgenda.getName());
        // Checked state is set on every call, since a recycled row may still be checked from
        // another category.
        name.setChecked(catAgenda.getSelected() == 1);
        return convertView;
    }
}
