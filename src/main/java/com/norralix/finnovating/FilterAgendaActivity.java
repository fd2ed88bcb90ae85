/*
 * Lists the agenda categories stored on the device and lets the user tap one, marking it as
 * selected in the list. The menu's filter item returns the tapped category to the calling activity
 * as the "catSelected" extra. The chosen id is kept in the static idCatSelected, which onCreate
 * reads to mark which row is selected when the screen opens again.
 */
package com.norralix.finnovating;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norralix.finnovating.adapter.FilterAgendaAdapter;
import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.CatAgendaDAOImplem;
import com.norralix.finnovating.dao.DAOFactory;
import com.norralix.finnovating.model.CatAgenda;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;

public class FilterAgendaActivity extends AppCompatActivity {

    private CatAgendaDAOImplem catAgendaDAOImplem;
    private EventDatabase eventDatabase;
    private ListView listViewCat;
    private CatAgenda catAgenda = null;
    private DAOFactory daoFactory;
    private ArrayList<CatAgenda> catAgendas;
    private FilterAgendaAdapter filterAgendaAdapter;
    /**
     * Static, so it is shared by all instances and kept for as long as the process lives; it
     * starts at 0.
     */
    public static int idCatSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_agenda);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(PreferencesNorralix.getColor(this)));
        }

        listViewCat = findViewById(R.id.listViewCatAgenda);

        daoFactory = new DAOFactory();
        eventDatabase = EventDatabase.getInstance(this);
        catAgendaDAOImplem = daoFactory.createCatAgendaDAOImplem();
        catAgendas = new ArrayList<>();
        catAgendas.addAll(catAgendaDAOImplem.select(eventDatabase));

        filterAgendaAdapter = new FilterAgendaAdapter(this, catAgendas, R.layout.item_listview_filter_agenda);

        listViewCat.setAdapter(filterAgendaAdapter);
        // Sets the flag to 1 on each category whose id matches idCatSelected and to 0 on the rest,
        // so the earlier choice shows as selected.
        for(CatAgenda cat: catAgendas){
            if(cat.getId() == idCatSelected){
                cat.setSelected(1);
            }
            else{
                cat.setSelected(0);
            }
        }

        listViewCat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                    int position, long id) {

                catAgenda = (CatAgenda) parent.getItemAtPosition(position);

                // Updated on the tap itself, so the new id stays even if the user leaves through
                // home without confirming the filter.
                idCatSelected = catAgenda.getId();

                for(CatAgenda cat: catAgendas){
                    if(cat.getId() == idCatSelected){
                        cat.setSelected(1);
                    }
                    else{
                        cat.setSelected(0);
                    }
                }

                // The flags changed on objects in the adapter's list, so the rows must be redrawn.
                filterAgendaAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;

        int id = item.getItemId();

        // Home closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            res = true;
        } else {
            if (id == R.id.filter_agenda) {
                // A result is set only if a row was tapped during this launch; otherwise the
                // caller receives the default cancelled result with no data.
                if(catAgenda != null){
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("catSelected", catAgenda);
                    setResult(RESULT_OK, returnIntent);
                }
                finish();
            }
            // For the filter item this still runs after finish, so its return value becomes the
            // result.
            res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter_agenda, menu);
        return true;
    }
}
