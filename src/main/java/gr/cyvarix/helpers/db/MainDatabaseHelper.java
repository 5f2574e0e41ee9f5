/*
 * Reads airports from a prebuilt SQLite database, main.db, which SQLiteAssetHelper supplies from
 * the app's assets on first open. Three lookups run parameterized queries on the Airports table:
 * by exact code, by code or parent code, and by partial city name. Each lookup maps rows to
 * Airport objects through getAirportFromCursor. Each query opens its own cursor and closes it
 * before a normal return.
 */
package gr.cyvarix.helpers.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.brivelix.models.flight.gson.Airport;

import gr.cyvarix.commons.Constants;

import java.util.ArrayList;

public class MainDatabaseHelper extends SQLiteAssetHelper implements Constants {

	private static final String DATABASE_NAME = "main.db";
	/**
	 * Version number handed to SQLiteAssetHelper, which compares it with the installed database's
	 * version when deciding on upgrades.
	 */
	private static final int DATABASE_VERSION = 1;

	public MainDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Returns the first matching row, or null. With no match, reading a column throws, the
	 * exception is caught, and the finally block still closes the cursor.
	 */
	public Airport getAirportByCode(String airportCode) {

		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("SELECT * FROM Airports WHERE airportCode = ?",
				new String[]{ airportCode });

		cursor.moveToFirst();

		try {
			return getAirportFromCursor(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			cursor.close();
		}

		return null;
	}


	public ArrayList<Airport> getAirportsByAirportCodeOrParentAirportCode(String airportCode) {

		// Upper-casing makes the exact airportCode comparison match codes stored in upper case. In
		// SQLite, COLLATE binds to the operand just before it, so NOCASE affects only the
		// parentAirportCode comparison. Example: "ath" becomes "ATH" and returns the airport with
		// that code plus those whose parent code is "ATH".
		airportCode = airportCode.toUpperCase();

		SQLiteDatabase db = getReadableDatabase();
		ArrayList<Airport> airportArrayList = new ArrayList<Airport>();

		Cursor cursor = db.rawQuery("SELECT * FROM Airports WHERE airportCode = ? or parentAirportCode = ? COLLATE NOCASE",
				new String[]{ airportCode, airportCode });

		while (cursor.moveToNext()) {
			airportArrayList.add(getAirportFromCursor(cursor));
		}

		cursor.close();

		return airportArrayList;
	}


	public ArrayList<Airport> getAirportByCityName(String cityName) {

		SQLiteDatabase db = getReadableDatabase();
		ArrayList<Airport> airportArrayList = new ArrayList<Airport>();

		// The input is wrapped in % wildcards, so it matches anywhere in the city name, e.g. "ath"
		// finds "Athens"; any % or _ inside cityName also acts as a wildcard.
		Cursor cursor = db.rawQuery("SELECT * FROM Airports WHERE city LIKE ? COLLATE NOCASE",
				new String[]{ "%" + cityName + "%" });

		while (cursor.moveToNext()) {
			airportArrayList.add(getAirportFromCursor(cursor));
		}

		cursor.close();

		return airportArrayList;
	}


	/**
	 * Reads the current row by column name, so the table's column order does not matter, but a
	 * missing column makes getColumnIndexOrThrow throw IllegalArgumentException. The arguments
	 * must stay in the order of the Airport constructor's parameters.
	 */
	private Airport getAirportFromCursor(Cursor cursor) {

		int airportID = cursor.getInt(cursor.getColumnIndexOrThrow("airportID"));
		String airportCode = cursor.getString(cursor.getColumnIndexOrThrow("airportCode"));
		String parentAirportCode = cursor.getString(cursor.getColumnIndexOrThrow("parentAirportCode"));
		String airportName = cursor.getString(cursor.getColumnIndexOrThrow("airportName"));
		String countryName = cursor.getString(cursor.getColumnIndexOrThrow("countryName"));
		String fullAirportName = cursor.getString(cursor.getColumnIndexOrThrow("fullAirportName"));
		String fullAirportNameTranslated = cursor.getString(cursor.getColumnIndexOrThrow("fullAirportNameTranslated"));
		String city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
		String cityTranslated = cursor.getString(cursor.getColumnIndexOrThrow("cityTranslated"));
		String countryNameTranslated = cursor.getString(cursor.getColumnIndexOrThrow("countryNameTranslated"));

		return new Airport(airportID, airportCode, parentAirportCode, airportName, countryName, fullAirportName,
							fullAirportNameTranslated, city, cityTranslated, countryNameTranslated);
	}
}
