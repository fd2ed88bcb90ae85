/*
 * Defines the SQLite tables for one event's local data and hands out a shared helper that opens
 * them. Each event gets its own file, named "event" plus the event id plus ".db", so id 42 opens
 * "event42.db". The platform helper runs onCreate when the file is new and onUpgrade when its
 * stored version is below DATABASE_VERSION. onUpgrade drops all nineteen tables and rebuilds them
 * through onCreate, so any version bump wipes every stored row. Callers get the app-wide instance
 * from getInstance, or build a helper for a chosen event id with the two-argument constructor.
 */
package com.norralix.finnovating.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norralix.finnovating.api.PreferencesNorralix;

public class EventDatabase extends SQLiteOpenHelper {
	

	/**
	 * Filled lazily by getInstance and never reset here, so once set it keeps pointing at the file
	 * of the event id that was read on that first call.
	 */
	public static EventDatabase mInstance = null;
	private Context mCxt;
	/**
	 * This number is stored in the database file. Raising it makes the next open run onUpgrade,
	 * which discards all data. onDowngrade is not overridden, so Android's default throws if a
	 * file carries a higher version than this.
	 */
	private static final int DATABASE_VERSION = 193;
	private static final String DATABASE_NAME = "multievent.db";
	
	/**
	 * Synchronized so that two threads racing on the first call cannot build two helpers over the
	 * same file. Later calls ignore ctx and return the stored helper, even if the saved event id
	 * has changed since.
	 */
	public static synchronized EventDatabase getInstance(Context ctx) {
		  	
		  
	    if (mInstance == null) {
	      // The application context is kept rather than the caller's context, so the long-lived
	      // static helper does not hold a screen in memory. The one-argument constructor reads the
	      // event id from preferences at this moment.
	      mInstance = new EventDatabase(ctx.getApplicationContext());
	    }
	    
	    
	    return mInstance;
	}
	
	/********************** Attendee *********************************************/
	private final String CREATE_TABLE_ATTENDEE = "CREATE TABLE Attendee("
    + "id INTEGER,"
    + "event INTEGER,"
    + "name TEXT,"
    + "deactivated INTEGER,"
    + "apellido TEXT,"
    + "position TEXT,"
    + "company TEXT,"
    + "img TEXT,"
    + "role INTEGER,"
    + "description TEXT,"
    + "web TEXT,"
    + "linkedin TEXT,"
    + "twitter TEXT,"
    + "facebook TEXT,"
    + "behance TEXT,"
    + "youtube TEXT,"
    + "contactmail TEXT,"
    + "instagram TEXT,"
    + "is_vip INTEGER,"
    + "is_sponsor INTEGER,"
    + "is_speaker INTEGER,"
    + "is_exhibitor INTEGER,"
	+ "is_organizer INTEGER,"
    + "is_favorite INTEGER,"
    + "sponsor_category INTEGER,"
    + "perms_leads INTEGER,"
    + "note TEXT, "
    + "qr_public TEXT, "
    + "score INTEGER, "
    + "orderTime INTEGER, "
    + "subroles TEXT, "
    + "soundcloud TEXT);";

	/**
	 * Every table has a matching DROP statement. A table added to onCreate must also be dropped in
	 * onUpgrade, or the rebuild fails on a CREATE for a table that still exists.
	 */
	private final String DROP_TABLE_ATTENDEE = "DROP TABLE IF EXISTS Attendee";

	/********************** Notificatons *********************************************/
	private final String CREATE_TABLE_NOTIS = "CREATE TABLE notifications(" +
			"id INTEGER PRIMARY KEY," +
			"date TEXT," +
			"message TEXT," +
			"user INTEGER);";

	private final String DROP_TABLE_NOTIS = "DROP TABLE IF EXISTS notifications";

	/********************** Scanneados *********************************************/
	private final String CREATE_TABLE_SCAN = "CREATE TABLE scanner(" +
			"name TEXT ," +
			"last_name TEXT ," +
			"position TEXT ," +
			"company TEXT ," +
			"email TEXT);";

	private final String DROP_TABLE_SCAN = "DROP TABLE IF EXISTS scanner";

	/********************** Sesiones *********************************************/
	private final String CREATE_TABLE_SESSION = "CREATE TABLE Session(" +
			"event INTEGER ," +
			"state INTEGER);";

	private final String DROP_TABLE_SESSION = "DROP TABLE IF EXISTS Session";

	/**
	 * Like Attendee, this table declares no primary key, so rows with the same id can coexist. It
	 * copies most Attendee columns, but it lacks deactivated, is_organizer, sponsor_category,
	 * perms_leads and qr_public, and it adds noRead.
	 */
	private final String CREATE_TABLE_ATTENDEE_MESSAGES = "CREATE TABLE Attendee_messages("
	+ "id INTEGER,"
	+ "event INTEGER,"
	+ "name TEXT,"
	+ "apellido TEXT,"
	+ "position TEXT,"
	+ "company TEXT,"
	+ "img TEXT,"
	+ "role INTEGER,"
	+ "description TEXT,"
	+ "web TEXT,"
	+ "linkedin TEXT,"
	+ "twitter TEXT,"
	+ "facebook TEXT,"
	+ "behance TEXT,"
	+ "youtube TEXT,"
	+ "contactmail TEXT,"
	+ "instagram TEXT,"
	+ "is_vip INTEGER,"
	+ "is_sponsor INTEGER,"
	+ "is_speaker INTEGER,"
	+ "is_exhibitor INTEGER,"
	+ "is_favorite INTEGER,"
	+ "note TEXT, "
	+ "score INTEGER, "
	+ "orderTime INTEGER, "
	+ "subroles TEXT, "
			+ "noRead INTEGER, "
	+ "soundcloud TEXT);";

	private final String DROP_TABLE_ATTENDEE_MESSAGES = "DROP TABLE IF EXISTS Attendee_messages";

	/********************** Event Info *********************************************/
	private final String CREATE_TABLE_MEETMAP = "CREATE TABLE Meetmap("
		+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
		+ "joined INTEGER,"
		+ "title TEXT,"
		+ "subtitle TEXT,"
		+ "description TEXT,"
		+ "event_code TEXT,"
		+ "web TEXT,"
		+ "location TEXT,"
		+ "city TEXT,"
		+ "address TEXT,"
		+ "color TEXT,"
		+ "data_disable INTEGER,"
		+ "data_start TEXT,"
		+ "data_end TEXT,"
		+ "closed INTEGER,"
		+ "logo TEXT,"
		+ "background TEXT,"
		+ "logo_ball TEXT,"
		+ "map_points TEXT,"
		+ "url_linkedin TEXT,"
		+ "contact_text TEXT,"
		+ "perms_access_code INTEGER,"
		+ "access_code TEXT,"
		+ "url_twitter TEXT,"
		+ "url_intagram TEXT,"
		+ "url_facebook TEXT,"
		+ "url_periscope TEXT,"
		+ "url_youtube TEXT,"
		//control data
		+ "perms_meeting INTEGER,"
		+ "perms_twitter INTEGER,"
		+ "perms_instagram INTEGER,"
		+ "perms_facebook INTEGER,"
		+ "perms_periscope INTEGER,"
		+ "perms_yotube INTEGER,"
		+ "join_mode INTEGER,"
		+ "perms_polls INTEGER,"
		+ "perms_qa INTEGER,"
		+ "perms_home INTEGER,"
		+ "perms_companies INTEGER,"
		+ "perms_delegates INTEGER,"
		+ "perms_network INTEGER,"
		+ "perms_notis INTEGER,"
		+ "perms_agenda_rating INTEGER,"
		+ "perms_contact INTEGER,"
		+ "perms_agenda INTEGER,"
		+ "perms_boards INTEGER,"
		+ "perms_messages INTEGER,"
		+ "perms_sponsors INTEGER,"
		+ "perms_gallery INTEGER,"
		+ "perms_documents INTEGER,"
		+ "perms_surveys INTEGER,"
		+ "perms_map_exhibitor INTEGER,"
		+ "perms_list_exhibitor INTEGER,"
		+ "perms_speakers INTEGER);";

	private final String DROP_TABLE_MEETMAP = "DROP TABLE IF EXISTS Meetmap";

	/**
	 * roles, Meetmap, catSponsor, catAgenda, Agenda and board use AUTOINCREMENT, so SQLite never
	 * reuses the id of a deleted row. Tables with a plain INTEGER PRIMARY KEY may reuse the
	 * largest id once that row is deleted.
	 */
	private final String CREATE_TABLE_ROLES = "CREATE TABLE roles("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "name TEXT,"
			+ "color TEXT);";

	private final String DROP_TABLE_ROLES = "DROP TABLE IF EXISTS roles";

	/**
	 * A plain INTEGER PRIMARY KEY takes ids as given. Inserting a row whose id already exists
	 * fails with a constraint error unless the insert asks for a replace or ignore conflict
	 * strategy.
	 */
	private final String CREATE_TABLE_SUBROLES = "CREATE TABLE subroles("
			+ "id INTEGER PRIMARY KEY,"
			+ "name TEXT,"
			+ "num_items INTEGER,"
			+ "items TEXT);";

	private final String DROP_TABLE_SUBROLES = "DROP TABLE IF EXISTS subroles";

	private final String CREATE_TABLE_CATSPONSORS = "CREATE TABLE catSponsor("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "name TEXT,"
			+ "sort INTEGER,"
			+ "color TEXT);";

	private final String DROP_TABLE_CATSPONSORS = "DROP TABLE IF EXISTS catSponsor";

	/********************** Event Agenda *********************************************/


	private final String CREATE_TABLE_CATAGENDA = "CREATE TABLE catAgenda("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "id_event INTEGER,"
			+ "name TEXT,"
			+ "color TEXT);";

	private final String DROP_TABLE_CATAGENDA = "DROP TABLE IF EXISTS catAgenda";

	/**
	 * rated is declared REAL, the only floating-point column in the schema, while times_rated and
	 * my_rated are INTEGER.
	 */
	private final String CREATE_TABLE_AGENDA = "CREATE TABLE Agenda("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "id_event INTEGER,"
			+ "name TEXT,"
			+ "desc TEXT,"
			+ "list_speakers TEXT,"
			+ "location TEXT,"
			+ "speakers TEXT,"
			+ "date TEXT,"
			+ "time_start TEXT,"
			+ "time_end TEXT,"
			+ "my INTEGER,"
			+ "categories TEXT, "
			+ "rated REAL ,"
			+ "times_rated INTEGER, "
			+ "limited INTEGER, "
			+ "capacity INTEGER, "
			+ "assistants INTEGER, "
			+ "url TEXT, "
			+ "my_rated INTEGER);";

	private final String DROP_TABLE_AGENDA = "DROP TABLE IF EXISTS Agenda";

	/********************** Meetings *********************************************/
	private final String CREATE_TABLE_MEETINGS = "CREATE TABLE meetings(" +
			"id INTEGER PRIMARY KEY," +
			"date TEXT," +
			"time_start TEXT," +
			"time_end TEXT," +
			"comment INTEGER," +
			"status INTEGER," +
			"user_get INTEGER," +
			"user_set INTEGER," +
			"user INTEGER," +
			"sender TEXT);";

	private final String DROP_TABLE_MEETINGS = "DROP TABLE IF EXISTS meetings";

	/********************** Messages *********************************************/

	private final String CREATE_TABLE_MESSAGES = "CREATE TABLE messages(" +
			"id INTEGER PRIMARY KEY," +
			"chat_to INTEGER," +
			"sender TEXT," +
			"message TEXT," +
			"utc INTEGER," +
			"date TEXT," +
			"readed INTEGER);";

	private final String DROP_TABLE_MESSAGES = "DROP TABLE IF EXISTS messages";

	private final String CREATE_TABLE_MESSAGES_BOARDS = "CREATE TABLE messageBoard("
			+ "id INTEGER PRIMARY KEY,"
			+ "id_board INTEGER,"
			+ "user INTEGER,"
			+ "message TEXT,"
			+ "date TEXT,"
			+ "readed INTEGER, "
			+ "reply_of INTEGER, "
			+ "times_liked INTEGER, "
			+ "liked INTEGER);";

	private final String DROP_TABLE_MESSAGES_BOARDS = "DROP TABLE IF EXISTS messageBoard";

	/********************** Boards *********************************************/

	private final String CREATE_TABLE_BOARDS = "CREATE TABLE board("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "name TEXT,"
			+ "color TEXT,"
			+ "private INTEGER,"
			+ "readed INTEGER,"
			+ "desc TEXT,"
			+ "disabled INTEGER);";

	private final String DROP_TABLE_BOARDS = "DROP TABLE IF EXISTS board";

	/********************** Events *********************************************/

	private final String CREATE_TABLE_EVENTS = "CREATE TABLE Event("
			+ "id INTEGER PRIMARY KEY, "
			+ "name TEXT, "
			+ "logo TEXT, "
			+ "date_start TEXT, "
			+ "date_end TEXT, "
			+ "ubicacion TEXT,"
			+ "event_code INTEGER,"
			+ "joined INTEGER);";

	private final String DROP_TABLE_EVENTS = "DROP TABLE IF EXISTS Event";

	/********************** Menu *********************************************/

	private final String CREATE_TABLE_MENU = "CREATE TABLE Menu("
			+ "id INTEGER PRIMARY KEY,"
			+ "name TEXT, "
			+ "icon TEXT, "
			+ "url TEXT);";

	private final String DROP_TABLE_MENU = "DROP TABLE IF EXISTS Menu";

	/********************** Documents *********************************************/
	private final String CREATE_TABLE_DOCUMENTS = "CREATE TABLE documents("
			+ "id INTEGER PRIMARY KEY,"
			+ "name TEXT, "
			+ "desc TEXT, "
			+ "file TEXT, "
			+ "session INTEGER, "
			+ "format TEXT);";

	private final String DROP_TABLE_DOCUMENTS = "DROP TABLE IF EXISTS documents";

	/********************** Surveys *********************************************/

	private final String CREATE_TABLE_SURVEYS = "CREATE TABLE surveys("
			+ "id INTEGER PRIMARY KEY,"
			+ "name TEXT, "
			+ "desc TEXT, "
			+ "uri TEXT, "
			+ "sort INTEGER);";

	private final String DROP_TABLE_SURVEYS = "DROP TABLE IF EXISTS surveys";


	/**
	 * Takes the file name from PreferencesNorralix.getIdEvent at construction, so an id of 7 gives
	 * "event7.db". If that preference changes later, this helper still points at the old file. The
	 * constructor is public, so calling it directly creates a helper separate from the singleton.
	 */
	public EventDatabase(Context context) {
		super(context, "event" + PreferencesNorralix.getIdEvent(context)+ ".db", null, DATABASE_VERSION);
		
	}

	
	
	
	/**
	 * Opens the file for an explicit event id, without reading preferences and without touching
	 * the singleton. Helpers created this way and the singleton each open their own connection,
	 * even when they name the same file.
	 */
	public EventDatabase(Context context, int idEvent) {
		super(context, "event" + idEvent + ".db", null, DATABASE_VERSION);

	}

	/**
	 * Runs once, when the helper first opens a file that does not exist yet. It runs inside the
	 * helper's transaction, so if one statement throws, none of the tables are kept. No table
	 * references another, so the order of these statements carries no dependency.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_ATTENDEE);
		db.execSQL(CREATE_TABLE_ATTENDEE_MESSAGES);
		db.execSQL(CREATE_TABLE_MEETMAP);
		db.execSQL(CREATE_TABLE_ROLES);
		db.execSQL(CREATE_TABLE_SUBROLES);
		db.execSQL(CREATE_TABLE_CATAGENDA);
		db.execSQL(CREATE_TABLE_AGENDA);
		db.execSQL(CREATE_TABLE_MESSAGES);
		db.execSQL(CREATE_TABLE_BOARDS);
		db.execSQL(CREATE_TABLE_MESSAGES_BOARDS);
		db.execSQL(CREATE_TABLE_EVENTS);
		db.execSQL(CREATE_TABLE_MENU);
		db.execSQL(CREATE_TABLE_DOCUMENTS);
		db.execSQL(CREATE_TABLE_SURVEYS);
		db.execSQL(CREATE_TABLE_CATSPONSORS);
		db.execSQL(CREATE_TABLE_NOTIS);
		db.execSQL(CREATE_TABLE_SCAN);
		db.execSQL(CREATE_TABLE_SESSION);
		db.execSQL(CREATE_TABLE_MEETINGS);
		
	}

	/**
	 * oldVersion and newVersion are not consulted. Any upgrade, whatever the gap between versions,
	 * drops every table and recreates the empty tables, so all stored attendees, messages, agenda
	 * items and other rows are lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets each drop succeed on a file created before that table was added, where
		// the table is missing.
		db.execSQL(DROP_TABLE_ATTENDEE);
		db.execSQL(DROP_TABLE_ATTENDEE_MESSAGES);
		db.execSQL(DROP_TABLE_MEETMAP);
		db.execSQL(DROP_TABLE_ROLES);
		db.execSQL(DROP_TABLE_SUBROLES);
		db.execSQL(DROP_TABLE_CATAGENDA);
		db.execSQL(DROP_TABLE_AGENDA);
		db.execSQL(DROP_TABLE_MESSAGES);
		db.execSQL(DROP_TABLE_BOARDS);
		db.execSQL(DROP_TABLE_MESSAGES_BOARDS);
		db.execSQL(DROP_TABLE_EVENTS);
		db.execSQL(DROP_TABLE_MENU);
		db.execSQL(DROP_TABLE_DOCUMENTS);
		db.execSQL(DROP_TABLE_SURVEYS);
		db.execSQL(DROP_TABLE_CATSPONSORS);
		db.execSQL(DROP_TABLE_NOTIS);
		db.execSQL(DROP_TABLE_SCAN);
		db.execSQL(DROP_TABLE_SESSION);
		db.execSQL(DROP_TABLE_MEETINGS);
		

		// Recreates the empty tables inside the same upgrade transaction, so the file ends at the
		// new version with every table present.
		onCreate(db);
	}
	
}
