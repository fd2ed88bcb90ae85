/*
 * Lets the user ask another attendee for a meeting. onCreate reads the receiver's id from the
 * launching intent and shows that person's name from the local database. The date and time pickers
 * call back into onDateSet and onTimeSet. These store the server-side values in final_date and
 * final_time and show readable forms in the text views. sendMeeting waits until both values exist,
 * then swaps the button for a spinner and posts the request through Volley. The response either
 * closes the screen or restores the button with a toast.
 */
package com.norralix.finnovating;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.SpinKitView;
import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.AttendeeDAOImplem;
import com.norralix.finnovating.dao.DAOFactory;
import com.norralix.finnovating.model.Attendee;
import com.norralix.finnovating.singleton.VolleySingleton;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMeetingActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener{

    /**
     * attendee is the receiver, loaded from the intent's id; attendee_my is the row for the user
     * id kept in preferences.
     */
    private Attendee attendee, attendee_my;
    private DAOFactory daoFactory;
    private EventDatabase eventDatabase;
    private AttendeeDAOImplem attendeeDAOImplem;

    private TextView user, date, time;
    private EditText comment;
    private Button request_button;
    private SpinKitView spinKitView;
    /**
     * Receiver id from the intent extra "user", or 0 when the extra is absent; it is also sent as
     * the "user" form field.
     */
    private int id;

    /**
     * Both stay empty until the matching picker is confirmed, and sendMeeting tests them against
     * the empty string, so they must never be set to null.
     */
    private String final_date = "", final_time = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_meeting);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(PreferencesNorralix.getColor(SendMeetingActivity.this)));
        }

        setTitle(getString(R.string.meeting_request));

        id = getIntent().getIntExtra("user", 0);

        user = findViewById(R.id.meeting_user);
        date = findViewById(R.id.meeting_date);
        time = findViewById(R.id.meeting_time);
        comment = findViewById(R.id.meeting_comment);
        spinKitView = findViewById(R.id.meeting_spin);
        request_button = findViewById(R.id.meeting_request);

        eventDatabase = EventDatabase.getInstance(this);
        daoFactory = new DAOFactory();
        attendeeDAOImplem = daoFactory.createAttendeeDAO();

        attendee = attendeeDAOImplem.selectAttendee(eventDatabase, id);
        // Integer.parseInt throws NumberFormatException when the stored id is not a decimal
        // integer, so preferences must hold one before this screen opens.
        attendee_my = attendeeDAOImplem.selectAttendee(eventDatabase, Integer.parseInt(PreferencesNorralix.getId(SendMeetingActivity.this)));
        user.setText(attendee.getName() + " " + attendee.getApellido());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the field with the receiver's id; only the menu item id is used
        // here.
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                break;
        }

        // The superclass result is still returned after finish, so items other than Up keep their
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    public void sendMeeting(View view){
        // Only the date and time are required; a blank comment is allowed because getParams puts a
        // default text in its place.
        if(final_date.equals("") || final_time.equals("")){
            Toast.makeText(this, "Complete all fields", Toast.LENGTH_SHORT).show();
        }else{
            // With the button gone, a second tap cannot queue a duplicate request; each failure
            // path in requestMeeting makes it visible again.
            spinKitView.setVisibility(View.VISIBLE);
            request_button.setVisibility(View.GONE);
            requestMeeting();
        }
    }

    public void alertEmptyFields(){

    }

    /**
     * The bounds are parsed in the default time zone, so each is midnight at the start of its day;
     * ParseException is declared only for these two parses.
     */
    public void selectDate(View view) throws ParseException{
        // Calendar.MONTH is zero-based, the same base DatePickerDialog expects, so it is passed on
        // unchanged.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat dfForm = new SimpleDateFormat("yyyy-MM-dd");
        Date date_event_start = dfForm.parse("2017-09-20");
        Date date_event_end = dfForm.parse("2017-09-23");

        // The picker opens on today's date, held within the event days.
        DatePickerDialog datePickerDialog = new DatePickerDialog(SendMeetingActivity.this, SendMeetingActivity.this, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMinDate(date_event_start.getTime());
        datePickerDialog.getDatePicker().setMaxDate(date_event_end.getTime());
        datePickerDialog.show();
    }

    public void selectTime(View view){
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        // The dial follows the device's 12 or 24 hour setting, but onTimeSet receives hourOfDay
        // from 0 to 23 in both cases.
        TimePickerDialog timePickerDialog = new TimePickerDialog(SendMeetingActivity.this, SendMeetingActivity.this, mHour, mMinute, DateFormat.is24HourFormat(SendMeetingActivity.this));
        timePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so it is raised by one, and both parts are padded to two
        // digits: monthOfYear 0 and dayOfMonth 7 become "01" and "07". This keeps final_date in
        // the yyyy-MM-dd form sent as "date".
        String final_month = String.format("%02d", (monthOfYear + 1));
        String final_day_month = String.format("%02d", dayOfMonth);
        final_date = year + "-" + final_month + "-" + final_day_month;
        // The string is parsed back only to display it with full weekday and month names in the
        // default locale. If parsing fails, final_date is already set, so the request can still be
        // sent while the label stays unchanged.
        try{
            SimpleDateFormat string_to_date = new SimpleDateFormat("yyyy-MM-dd");
            Date date = string_to_date.parse(final_date);
            SimpleDateFormat date_to_string = new SimpleDateFormat("EEEE, d MMMM");
            this.date.setText(date_to_string.format(date) + "");

        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay 9 and minute 5 give "09:05" on screen and "09:05:00" as time_start.
        String final_time_temp = String.format("%02d:%02d", hourOfDay, minute);
        final_time = final_time_temp  + ":00";
        time.setText(final_time_temp);
    }


    // PETICIONES WEB SERVICES
    private void requestMeeting(){
        // The POST goes to the endpoint held in SplashScreenActivity; the two listeners below are
        // the only places that swap the spinner back for the button.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, SplashScreenActivity.REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that isn't JSON, or that lacks "error" or "error_name", throws
                        // JSONException. It is logged and handled like a lost request, so the
                        // button comes back.
                        try {
                            parseJSONrequestMeeting(response);
                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            spinKitView.setVisibility(View.GONE);
                            request_button.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        spinKitView.setVisibility(View.GONE);
                        request_button.setVisibility(View.VISIBLE);
                    }
                })
        {
            @Override
            protected Map<String,String> getParams(){
                // getParams runs when Volley builds the body, so final_date, final_time and the
                // comment are read at send time; "event" and "token" come from preferences and
                // "user" is the receiver's id.
                Map<String,String> params = new HashMap<String, String>();
                params.put("action","meeting_request");
                params.put("event",String.valueOf(PreferencesNorralix.getIdEvent(getApplicationContext())));
                params.put("token",PreferencesNorralix.getToken(getApplicationContext()));
                params.put("user",String.valueOf(id));
                params.put("date",final_date);
                params.put("time_start",final_time);
                // A blank or whitespace-only comment is replaced by the meeting_empty_comment
                // string resource; otherwise the trimmed text is sent.
                if(comment.getText().toString().trim().equals("")){
                    String empty_comment = getResources().getString(R.string.meeting_empty_comment);
                    params.put("comment",empty_comment);
                }else{
                    params.put("comment",comment.getText().toString().trim());
                }

                return params;
            }
        };

        // Queuing returns at once; the outcome arrives later through the listeners above.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    private void parseJSONrequestMeeting(String response)throws JSONException{
        JSONObject jsonObject = new JSONObject(response);

        int error = jsonObject.getInt("error");
        String error_name = jsonObject.getString("error_name");

        // error 0 closes the screen with no message; any other value restores the button and shows
        // error_name, the text sent by the server.
        if(error == 0){
            finish();
        }else{
            spinKitView.setVisibility(View.GONE);
            request_button.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "" + error_name, Toast.LENGTH_SHORT).show();
        }
    }
}
