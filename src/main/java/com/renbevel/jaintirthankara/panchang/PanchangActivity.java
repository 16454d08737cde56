/*
 * Shows a month calendar of panchang days, read from local databases and filled from a remote JSON
 * feed when the shown month has no stored rows. onCreate calls checkDataExists, which either posts
 * straight to a handler or first runs GetPanchang, whose onPostExecute then posts to the same
 * handler. showData binds the header and grid views and shows the current month, and
 * updateUIONNext redraws the grid for whatever month and year onClick has moved to.
 * GridCellAdapter turns each day into a dash-separated cell string, draws it with its tithi, moon
 * image and colours, and opens PanchangDescription for a tapped day. The month and year fields,
 * _calendar and the three database helpers are shared by all of these paths.
 */
package com.renbevel.jaintirthankara.panchang;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.jaintirthankara.R;
import com.renbevel.jaintirthankara.application.AppConstants;
import com.renbevel.jaintirthankara.application.ServiceHandler;
import com.renbevel.jaintirthankara.application.Utils;
import com.renbevel.jaintirthankara.db.ChaughadiyaDetailsDB;
import com.renbevel.jaintirthankara.db.PanchangDetailsDB;
import com.renbevel.jaintirthankara.db.PanchangSEMonthDetailsDB;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Panchang Screen
 * 
 */
public class PanchangActivity extends Activity implements View.OnClickListener {
	
	private GridView calendarView;
	private GridCellAdapter adapter;
	/**
	 * Reused for every header; setGridCellAdapterToDate moves it to day 1 of the shown month
	 * before formatting the title.
	 */
	private Calendar _calendar;
	/**
	 * month is 1-based (1 to 12), so every key built from it below needs no extra offset.
	 */
	private int month, year;
	ProgressDialog pDialog = null;
	/**
	 * Per-day panchang rows, each stored under a ddMMyyyy day key and an MM-yyyy month key; it is
	 * read for tithi, special flags and existence checks.
	 */
	PanchangDetailsDB teracalendar = null;
	/**
	 * Per-month rows read with an MMyyyy key, giving two Hindi month names plus the Vikram and
	 * Veer years.
	 */
	PanchangSEMonthDetailsDB panchangsemdb = null;
	private ChaughadiyaDetailsDB chaughadiyadb;
	private final static String dateTemplate = "MMMM yyyy";
	/**
	 * Feed fetched by GetPanchang; the rows it returns replace panchangsemdb and are added to
	 * teracalendar.
	 */
	private static final String rssFeed = AppConstants.panchangURL;
	public static String PanchangUpdateURL = "json/panchang_2015.txt";
	private ImageView prevMonth;
	private ImageView nextMonth;
	private TextView hindi1;
	private TextView hindi2;
	private TextView y_vikram;
	private TextView y_veer;
	private TextView currentMonth;
	Typeface myTypeface;
	private GridView calendarWeekDaysView;

	/**
	 * Sunday first, which matches the blank-cell count in printMonthData (DAY_OF_WEEK minus one).
	 */
	String weekday[] = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panchang);
		teracalendar = new PanchangDetailsDB(this);
		panchangsemdb = new PanchangSEMonthDetailsDB(this);
		chaughadiyadb = new ChaughadiyaDetailsDB(this);
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar.MONTH is 0-based, so 1 is added to keep month 1-based.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		// Applied to tithi text and event counts, which are shown in the Mangal font.
		myTypeface = Typeface.createFromAsset(this.getAssets(),
				"Fonts/MANGAL.ttf");

		// showData is reached directly, after the download finishes, or at once with no network.
		// Until then, none of the header or grid views are bound.
		checkDataExists("start");

	}

	/**
	 * Rebuilds the grid and header for the given 1-based month; it needs the views that showData
	 * binds, so it must not run before showData has handled a message.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		adapter = new GridCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, month, year);
		// Day 1 is set so the MMMM yyyy title names the shown month, not today's day in it.
		_calendar.set(year, month - 1, 1);
		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);

		ArrayList<String> monthInfo = panchangsemdb
				.getMonthInformation(String.format("%02d", month) + year);
		// Items 0 to 3 fill hindi1, hindi2, the Vikram year and the Veer year; an empty list
		// blanks all four labels.
		if (monthInfo.size() > 0) {
			setHindiMonth(monthInfo.get(0), monthInfo.get(1), monthInfo.get(2),
					monthInfo.get(3));
		} else {
			setHindiMonth("", "", "", "");
		}

	}

	@Override
	public void onClick(View v) {
		if (v == prevMonth) {

			// January 2021 is the earliest month allowed; there the toast is shown, the month
			// stays put and the grid is still redrawn.
			if (year == 2021 && month == 1) {
				Toast.makeText(this, "No Data Available For Previous Month",
						Toast.LENGTH_SHORT).show();
			} else {
				// Going back from January wraps to December of the previous year.
				if (month <= 1) {
					month = 12;
					year--;
				} else {
					month--;
				}

			}
			updateUIONNext.sendEmptyMessage(0);
		}
		if (v == nextMonth) {
			// Going forward from December wraps to January of the next year.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			// This may start a download for the new month; the message below redraws at once from
			// stored rows, and if a download was started its onPostExecute redraws again.
			checkDataExists("next");

			updateUIONNext.sendEmptyMessage(0);
		}

	}

	@Override
	public void onDestroy() {
		// The progress dialog is dismissed here so its window is not left attached to a finished
		// activity.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Holds one string per grid cell, formatted as day-COLOUR-MonthName-year-tithi, and also
	 * handles taps on day cells.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		private final List<String> list;
		private static final int DAY_OFFSET = 1;
		private final String[] months = { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };
		/**
		 * Filled per adapter in the constructor; February gets 29 days when the year is divisible
		 * by 4.
		 */
		private final int[] daysOfMonth = new int[12];
		
		private int daysInMonth;
		/**
		 * Today's day number from the device clock; printMonthData compares only this day number,
		 * not the month, to mark a cell with the T suffix.
		 */
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView num_events_per_day;
		private TextView tithi_of_day;
		private ImageView moon;
		/**
		 * Built empty by findNumberOfEventsPerMonth, so the event-count branch in getView finds no
		 * keys.
		 */
		private final HashMap<String, Integer> eventsPerMonthMap;
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy");
		private Button gridcell;

		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			this._context = context;

			this.list = new ArrayList<String>();
			daysOfMonth[0] = 31;
			if (year % 4 == 0) {
				daysOfMonth[1] = 29;
			} else {
				daysOfMonth[1] = 28;
			}
			daysOfMonth[2] = 31;
			daysOfMonth[3] = 30;
			daysOfMonth[4] = 31;
			daysOfMonth[5] = 30;
			daysOfMonth[6] = 31;
			daysOfMonth[7] = 31;
			daysOfMonth[8] = 30;
			daysOfMonth[9] = 31;
			daysOfMonth[10] = 30;
			daysOfMonth[11] = 31;

			Calendar calendar = Calendar.getInstance();
			// Read before printMonthData, which needs today's day number to choose the T colour
			// codes.
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			// Print Month
			printMonthData(month, year);

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		private String getMonthAsString(int i) {
			return months[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		@Override
		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Takes a 1-based month, for example 3 for March. It adds grey cells from the previous
		 * month, one cell per day of this month, then grey cells labelled from day 1 of the next
		 * month.
		 */
		private void printMonthData(int month, int year) {
			int mon = month - 1;
			getMonthAsString(mon);
			daysInMonth = getNumberOfDaysOfMonth(mon);
			int prevMonth = 0;
			int daysInPrevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;
			// December: the previous month index is 10 and the next month is January of the
			// following year.
			if (mon == 11) {
				prevMonth = month - 2;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				prevYear = year;
				nextMonth = 0;
				nextYear = year + 1;

			} else if (mon == 0) {
				prevMonth = 11;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				prevYear = year - 1;
				nextYear = year;
				nextMonth = 1;
			} else {
				// Any other month: month minus 2 is the 0-based previous month, and month itself
				// is the 0-based next month.
				prevMonth = month - 2;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = month;
				nextYear = year;
				prevYear = year;
			}

			GregorianCalendar cal = new GregorianCalendar(year, mon, 1);
			// Number of leading cells before day 1. If day 1 is a Wednesday, DAY_OF_WEEK is 4, so
			// blanks is 3.
			int blanks = cal.get(Calendar.DAY_OF_WEEK) - 1;

			// Trailing days of the previous month before the first weekday
			for (int i = 0; i < blanks; i++) {

				// First grey day shown. With a 30-day previous month and 3 blanks this is 30 - 3 +
				// 1 = 28, so the cells read 28, 29 and 30.
				int grey_days = (daysInPrevMonth - blanks) + 1;
				int grey_days_updated = grey_days + i;
				list.add(String.format("%02d", grey_days_updated) + "-"
						+ "GREY" + "-" + getMonthAsString(prevMonth) + "-"
						+ prevYear + "-null");
			}

			for (int i = 1; i <= daysInMonth; i++) {

				// checkForEvent returns 0 when teracalendar marks the day special (121), giving
				// BLUE or BLUET, and 1 otherwise, giving WHITE or WHITET.
				if (checkForEvent(i, month, year) == 0) {
					if (i == getCurrentDayOfMonth()) {
						// The tithi is looked up by ddMMyyyy and MM-yyyy, for example 05032021 and
						// 03-2021, and appended as the fifth field of the cell string.
						list.add(String.format("%02d", i) + "-" + "BLUET"
								+ "-" + getMonthAsString(mon) + "-" + year
								+ "-"
								+ teracalendar.getTithi(String.format("%02d", i)
										+ String.format("%02d", month)
										+ year,
										String.format("%02d", month) + "-"
												+ year));
					} else {
						list.add(String.format("%02d", i) + "-" + "BLUE"
								+ "-" + getMonthAsString(mon) + "-" + year
								+ "-"
								+ teracalendar.getTithi(String.format("%02d", i)
										+ String.format("%02d", month)
										+ year,
										String.format("%02d", month) + "-"
												+ year));
					}
				} else {
					if (i == getCurrentDayOfMonth()) {
						list.add(String.format("%02d", i) + "-" + "WHITET"
								+ "-" + getMonthAsString(mon) + "-" + year
								+ "-"
								+ teracalendar.getTithi(String.format("%02d", i)
										+ String.format("%02d", month)
										+ year,
										String.format("%02d", month) + "-"
												+ year));
					} else {
						list.add(String.format("%02d", i) + "-" + "WHITE"
								+ "-" + getMonthAsString(mon) + "-" + year
								+ "-"
								+ teracalendar.getTithi(String.format("%02d", i)
										+ String.format("%02d", month)
										+ year,
										String.format("%02d", month) + "-"
												+ year));
					}
				}
				String tithi = teracalendar.getTithi(
						String.format("%02d", i)
								+ String.format("%02d", month) + year,
						String.format("%02d", month) + "-" + year);
				if ((tithi + "").equals("null")) {
				}

			}

			// Leading days of the next month until the last week is complete
			for (int i = 0; i < (list.size() % 7); i++) {
				// Trailing grey cells are labelled from day 1 of the next month and carry a null
				// tithi, like the leading ones.
				list.add(String.format("%02d", i + 1) + "-" + "GREY"
						+ "-" + getMonthAsString(nextMonth) + "-" + nextYear
						+ "-null");
			}

		}

		/**
		 * Find Number of Events
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			// Always returns an empty map, so no cell shows an event count from it.
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		/**
		 * Recycles convertView when given one, but looks the child views up again each call; the
		 * fields they are stored in are read later by setMoon.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.calendar_day_gridcell, parent,
						false);
			}
			// Get a reference to the Day gridcell
			gridcell = (Button) row
					.findViewById(R.id.calendar_day_gridcell);
			gridcell.setOnClickListener(this);

			num_events_per_day = (TextView) row
					.findViewById(R.id.num_events_per_day);
			tithi_of_day = (TextView) row.findViewById(R.id.tithi);
			moon = (ImageView) row.findViewById(R.id.moon);
			// Raises the overlays above the day Button; setZ needs API level 21 or later.
			num_events_per_day.setZ(10);
			tithi_of_day.setZ(10);
			moon.setZ(10);

			// Fields are 0 day, 1 colour code, 2 month name, 3 year and 4 tithi.
			String[] day_color = list.get(position).split("-");
			String day = day_color[0];
			String month = day_color[2];
			String year = day_color[3];
			String tithi = day_color[4];
			if (!eventsPerMonthMap.isEmpty() && eventsPerMonthMap != null) {
				if (eventsPerMonthMap.containsKey(day)) {
					Integer numEvents = eventsPerMonthMap.get(day);
					num_events_per_day.setTypeface(myTypeface);
					num_events_per_day.setText(numEvents.toString());
				}
			}

			// Set the Day GridCell
			gridcell.setText(day);
			gridcell.setTag(day + "-" + month + "-" + year);
			tithi_of_day.setTypeface(myTypeface);
			// A tithi of null gives an empty label with tag 0, which setMoon matches to no image.
			if (tithi.equalsIgnoreCase("null")) {
				tithi_of_day.setText("");
				tithi_of_day.setTag("0");
			} else {
				// A stored tithi holds display text and a name separated by ##; the name becomes
				// the tag that setMoon compares.
				String tithidetail[] = tithi.split("##");
				tithi_of_day.setText(tithidetail[0]);
				tithi_of_day.setTag(tithidetail[1]);
			}

			// Grey cells belong to neighbouring months: they are dimmed and not clickable, and
			// their tithi and moon are hidden.
			if (day_color[1].equals("GREY")) {
				gridcell.setTextColor(getResources().getColor(
						R.color.light_brown));
				tithi_of_day.setVisibility(View.INVISIBLE);
				moon.setVisibility(View.INVISIBLE);
				gridcell.setClickable(false);
				gridcell.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.gray_gradient_button));
			}
			if (day_color[1].equals("WHITE")) {
				gridcell.setTextColor(getResources().getColor(
						R.color.spl_green));
				tithi_of_day.setTextColor(getResources().getColor(
						R.color.spl_green));
				setMoon();
			}
			if (day_color[1].equals("WHITET")) {
				gridcell.setTextColor(getResources().getColor(
						R.color.blue));
				tithi_of_day.setTextColor(getResources().getColor(
						R.color.blue));
				setMoon();
			}
			// Special days: the month name is turned back into two digits so the day and month
			// keys can be rebuilt for getSpecial.
			if (day_color[1].equals("BLUE") || day_color[1].equals("BLUET")) {
				month = month.replaceAll("January", "01");
				month = month.replaceAll("February", "02");
				month = month.replaceAll("March", "03");
				month = month.replaceAll("April", "04");
				month = month.replaceAll("May", "05");
				month = month.replaceAll("June", "06");
				month = month.replaceAll("July", "07");
				month = month.replaceAll("August", "08");
				month = month.replaceAll("September", "09");
				month = month.replaceAll("October", "10");
				month = month.replaceAll("November", "11");
				month = month.replaceAll("December", "12");
				// For example 05-March-2021 becomes day key 05032021 and month key 03-2021; a
				// result of 121 gives the special tile with the day number drawn in its corner.
				if (teracalendar.getSpecial(
						(day + "-" + month + "-" + year).replaceAll("-", ""),
						String.format("%02d", Integer.parseInt(month))
								+ "-" + year) == 121) {
					gridcell.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.calendar_tile_small_spl));
					num_events_per_day.setText(day);
					if (day_color[1].equals("BLUET")) {
						num_events_per_day.setTextColor(
								getResources().getColor(R.color.blue));
						tithi_of_day.setTextColor(getResources()
								.getColor(R.color.blue));
					} else

					{
						tithi_of_day.setTextColor(getResources()
								.getColor(R.color.dark_orange));
						num_events_per_day.setTextColor(
								getResources().getColor(R.color.dark_orange));
					}

					num_events_per_day.setGravity(Gravity.RIGHT
							| Gravity.TOP);
					num_events_per_day.setPadding(0, 2, 2, 0);
					num_events_per_day.setTextSize(10);
				} else {
					gridcell.setTextColor(getResources().getColor(
							R.color.static_text_color));
					// A day that is not special keeps the default tile but gets bold text.
					gridcell.setTypeface(null, Typeface.BOLD);

				}
				setMoon();
			}

			return row;
		}

		/**
		 * Reads the tag of the tithi view bound by the latest getView call, so it must run right
		 * after that tag is set for the same row; an unmatched tag leaves the image unchanged.
		 */
		public void setMoon() {
			if (tithi_of_day.getTag().equals("Amavasya")) {
				moon.setImageDrawable(getResources().getDrawable(
						R.drawable.black_moon));
			} else if (tithi_of_day.getTag().equals("Purnima")) {
				moon.setImageDrawable(getResources().getDrawable(
						R.drawable.moon));
			} else if (tithi_of_day.getTag().equals("Ashtami")) {
				moon.setImageDrawable(getResources().getDrawable(
						R.drawable.orange_moon));
			} else if (tithi_of_day.getTag().equals("Chaturdashi")) {
				moon.setImageDrawable(getResources().getDrawable(
						R.drawable.green_moon));
			}

		}

		/**
		 * The tag is day-MonthName-year, for example 05-March-2021. A parse failure with
		 * dd-MMM-yyyy skips navigation, and only days that have a teracalendar row open
		 * PanchangDescription.
		 */
		@Override
		public void onClick(View view) {
			String date_month_year = (String) view.getTag();

			try {
				dateFormatter.parse(date_month_year);
				// Everything after the first dash, for example March-2021, which becomes 03-2021
				// below.
				String month_year = date_month_year
						.substring(date_month_year.indexOf("-") + 1);
				SimpleDateFormat inputFormat = new SimpleDateFormat(
						"EEEE,dd MMMM yyyy");
				String outputText = inputFormat.format(Date
						.parse(date_month_year));
				// Dashes go first, then month names, so 05-March-2021 becomes 05032021, the day
				// key used by teracalendar.
				date_month_year = date_month_year.replaceAll("-", "");
				date_month_year = date_month_year.replaceAll("January", "01");
				date_month_year = date_month_year.replaceAll("February", "02");
				date_month_year = date_month_year.replaceAll("March", "03");
				date_month_year = date_month_year.replaceAll("April", "04");
				date_month_year = date_month_year.replaceAll("May", "05");
				date_month_year = date_month_year.replaceAll("June", "06");
				date_month_year = date_month_year.replaceAll("July", "07");
				date_month_year = date_month_year.replaceAll("August", "08");
				date_month_year = date_month_year.replaceAll("September", "09");
				date_month_year = date_month_year.replaceAll("October", "10");
				date_month_year = date_month_year.replaceAll("November", "11");
				date_month_year = date_month_year.replaceAll("December", "12");
				if (!teracalendar.checkDayMonthYearExist(date_month_year)) {

				} else {
					Intent intent = new Intent();
					intent.setClass(PanchangActivity.this,
							PanchangDescription.class);
					// The extras carry the ddMMyyyy key, the formatted long date and the MM-yyyy
					// month key.
					intent.putExtra("datemonthyear", date_month_year);
					intent.putExtra("ddmmyyyy", outputText);
					month_year = month_year.replaceAll("January", "01");
					month_year = month_year.replaceAll("February", "02");
					month_year = month_year.replaceAll("March", "03");
					month_year = month_year.replaceAll("April", "04");
					month_year = month_year.replaceAll("May", "05");
					month_year = month_year.replaceAll("June", "06");
					month_year = month_year.replaceAll("July", "07");
					month_year = month_year.replaceAll("August", "08");
					month_year = month_year.replaceAll("September", "09");
					month_year = month_year.replaceAll("October", "10");
					month_year = month_year.replaceAll("November", "11");
					month_year = month_year.replaceAll("December", "12");

					intent.putExtra("monthyear", month_year);
					startActivity(intent);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		/**
		 * Returns 0 for a day that teracalendar flags with 121 and 1 for any other day, including
		 * one with no row; printMonthData chooses its colour codes from this.
		 */
		public int checkForEvent(int day, int month, int year) {
			int special = 122;
			if (teracalendar.getSpecial(String.format("%02d", day)
					+ String.format("%02d", month) + year,
					String.format("%02d", month) + "-" + year) == 121) {
				special = 0;

			} else {

				special = 1;
			}
			return special;

		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

	}

	/**
	 * Created while the activity is built on the main thread, so its messages run on the UI thread
	 * even when posted after the download. Each message resets month and year to today and binds
	 * every header and grid view.
	 */
	private Handler showData = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayAdapter adapterDays = new ArrayAdapter<String>(
					PanchangActivity.this, android.R.layout.simple_gallery_item,
					weekday);
			// The month shown is reset to today, so a start message always opens on the current
			// month.
			_calendar = Calendar.getInstance(Locale.getDefault());
			month = _calendar.get(Calendar.MONTH) + 1;
			year = _calendar.get(Calendar.YEAR);
			prevMonth = (ImageView) findViewById(R.id.prevMonth);
			prevMonth.setOnClickListener(PanchangActivity.this);
			currentMonth = (TextView) findViewById(R.id.currentMonth);
			currentMonth.setText(DateFormat.format(dateTemplate,
					_calendar.getTime()));
			hindi1 = (TextView) findViewById(R.id.hindi_pre);
			hindi2 = (TextView) findViewById(R.id.hindi_next);
			y_vikram = (TextView) findViewById(R.id.year_vikram);
			y_veer = (TextView) findViewById(R.id.year_veer);
			nextMonth = (ImageView) findViewById(R.id.nextMonth);
			nextMonth.setOnClickListener(PanchangActivity.this);
			calendarView = (GridView) findViewById(R.id.calendar);
			calendarWeekDaysView = (GridView) findViewById(R.id.calendarWeek);

			calendarWeekDaysView.setAdapter(adapterDays);

			// The same adapter and Hindi header steps as setGridCellAdapterToDate, run after the
			// views are bound.
			adapter = new GridCellAdapter(getApplicationContext(),
					R.id.calendar_day_gridcell, month, year);
			// Set the Calendar GridView
			adapter.notifyDataSetChanged();
			calendarView.setAdapter(adapter);
			ArrayList<String> monthInfo = panchangsemdb
					.getMonthInformation(String.format("%02d", month) + year);
			if (monthInfo.size() > 0) {
				setHindiMonth(monthInfo.get(0), monthInfo.get(1),
						monthInfo.get(2), monthInfo.get(3));
			} else {
				setHindiMonth("", "", "", "");
			}

		}
	};

	/**
	 * Redraws for the current month and year fields; it relies on showData having bound the views.
	 */
	private Handler updateUIONNext = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setGridCellAdapterToDate(month, year);

		}
	};

	/**
	 * Vikram and Veer labels keep their prefixes even when the values are empty.
	 */
	public void setHindiMonth(String hindiMonth1, String hindiMonth2,
			String vikram, String veer) {
		hindi1.setText(hindiMonth1);
		hindi2.setText(hindiMonth2);
		y_vikram.setText("Vikram : " + vikram);
		y_veer.setText("Veer : " + veer);
	}

	/**
	 * Async task class to get json by making HTTP call
	 * */
	private class GetPanchang extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(PanchangActivity.this);
			pDialog.setMessage("Please wait...\nUpdating panchang data!!!");
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// Any value other than start or next comes back empty, and onPostExecute then takes
			// the next path.
			String start = "";
			if (params[0].equalsIgnoreCase("start")) {
				start = "start";
			} else if (params[0].equalsIgnoreCase("next")) {
				start = "next";
			}

			try {
				// The chaughadiya table is filled from the bundled asset on every run, before the
				// network call; JSON or IO errors are printed and the download still goes ahead.
				String jsonStr = AppConstants.AssetJSONFile(
						"json/chaugadiya.txt", PanchangActivity.this);
				JSONObject jobj = new JSONObject(jsonStr);
				JSONArray calendarArray = jobj.getJSONArray("chaugadiya");

				// looping through all chaughadiya entries
				for (int i = 0; i < calendarArray.length(); i++) {
					JSONObject c = calendarArray.getJSONObject(i);

					String day = c.getString("day");
					String d1 = c.getString("d1");
					String d2 = c.getString("d2");
					String d3 = c.getString("d3");
					String d4 = c.getString("d4");
					String d5 = c.getString("d5");
					String d6 = c.getString("d6");
					String d7 = c.getString("d7");
					String d8 = c.getString("d8");
					String n1 = c.getString("n1");
					String n2 = c.getString("n2");
					String n3 = c.getString("n3");
					String n4 = c.getString("n4");
					String n5 = c.getString("n5");
					String n6 = c.getString("n6");
					String n7 = c.getString("n7");
					String n8 = c.getString("n8");

					chaughadiyadb.addChaughadiyaData(day, d1, d2, d3, d4, d5,
							d6, d7, d8, n1, n2, n3, n4, n5, n6, n7, n8);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(rssFeed, 1);

			Log.d("Response: ", "> " + jsonStr);

			// Existing month information is cleared only when a response with a panchang array
			// arrived, so a failed call or a reply that is not one keeps the old rows.
			if (jsonStr != null) {
				try {
					// Getting JSON Array node
					JSONObject jobj = new JSONObject(jsonStr);
					JSONArray calendarArray = jobj.getJSONArray("panchang");
					// Month rows are cleared only after the panchang array has been read, so a
					// reply without that array leaves them untouched.
					panchangsemdb.deleteAll();

					// looping through all months
					for (int i = 0; i < calendarArray.length(); i++) {
						JSONObject c = calendarArray.getJSONObject(i);
						String monthm = c.getString("month_m");
						String start_m = c.getString("start_m");
						String end_m = c.getString("end_m");
						String vikram_samvat_m = c
								.getString("vikram_samvat_m");
						String veer_samvat_m = c.getString("veer_samvat_m");

						panchangsemdb.addCalendarData(monthm, start_m, end_m,
								vikram_samvat_m, veer_samvat_m);

						JSONArray days = c.getJSONArray("Days");

						for (int j = 0; j < days.length(); j++) {
							JSONObject obj = days.getJSONObject(j);
							String day_d = obj.getString("day_d");
							String month_d = obj.getString("month_d");
							String year_d = obj.getString("year_d");
							String tithi_s = obj.getString("tithi_s");
							String tithi_e = obj.getString("tithi_e");
							String tithi_sh = obj.getString("tithi_sh");
							String tithi_eh = obj.getString("tithi_eh");
							String paksh = obj.getString("paksh");
							String paksh_h = obj.getString("paksh_h");
							String mahina = obj.getString("mahina");
							String mahina_h = obj.getString("mahina_h");
							String vikram_samvat = obj
									.getString("vikram_samvat");
							String veer_samvat = obj.getString("veer_samvat");
							String Description = obj.getString("Detail");
							String special = obj.getString("special");
							String suryoday = obj.getString("suryoday");
							String suryast = obj.getString("suryast");
							String d1 = obj.getString("d1");
							String d2 = obj.getString("d2");
							String d3 = obj.getString("d3");
							String d4 = obj.getString("d4");
							String d5 = obj.getString("d5");
							String d6 = obj.getString("d6");
							String d7 = obj.getString("d7");
							String d8 = obj.getString("d8");
							String n1 = obj.getString("n1");
							String n2 = obj.getString("n2");
							String n3 = obj.getString("n3");
							String n4 = obj.getString("n4");
							String n5 = obj.getString("n5");
							String n6 = obj.getString("n6");
							String n7 = obj.getString("n7");
							String n8 = obj.getString("n8");
							String sangyak = obj.getString("sangyak");

							// Day and month are zero-padded before building the keys, so day 5 of
							// month 3 in 2021 is stored under 05032021 and 03-2021, the format the
							// grid looks up.
							teracalendar.addCalendarData(String
									.format("%02d", Integer.parseInt(day_d))
									+ String.format("%02d", Integer.parseInt(month_d)) + year_d,
									String.format("%02d", Integer.parseInt(month_d))
											+ "-" + year_d, tithi_s, tithi_e,
									tithi_sh, tithi_eh, paksh, paksh_h, mahina,
									mahina_h, vikram_samvat, veer_samvat,
									Description, special, suryoday, suryast, d1,
									d2, d3, d4, d5, d6, d7, d8, n1, n2, n3, n4,
									n5, n6, n7, n8, sangyak);

						}

					}

				} catch (JSONException e) {
					// A parse error part way through keeps the rows already added but stops the
					// rest.
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}
			return start;

		}

		@Override
		protected void onPostExecute(String result) {
			// The activity may have been destroyed while downloading; handlers and the dialog are
			// then left alone.
			if (isDestroyed()) {
				return;
			}
			if (result.equalsIgnoreCase("start")) {
				showData.sendEmptyMessage(0);
			} else {
				updateUIONNext.sendEmptyMessage(0);
			}
			super.onPostExecute(result);
			// onPreExecute always creates pDialog before this runs, so it is not null here.
			if (pDialog.isShowing())
				pDialog.dismiss();
		}

	}

	/**
	 * Chooses between showing stored data and downloading. Both the whole table and the current
	 * month and year must have rows; otherwise a download starts when a network is present.
	 */
	protected void checkDataExists(String from) {
		boolean isDataExist = teracalendar.dataInCalExist();

		boolean isDataExistOfMonth = teracalendar.checkMonthYearExist(String
				.format("%02d", month) + "-" + year);

		if (isDataExist && isDataExistOfMonth) {
			System.out.println("Data exist!!!!");
			System.out.println(month + "-" + year);

			// Always true inside this branch; start sends to showData and next to updateUIONNext.
			if (isDataExistOfMonth) {
				if (from.equalsIgnoreCase("start")) {
					showData.sendEmptyMessage(0);
				} else {
					updateUIONNext.sendEmptyMessage(0);
				}
				System.out.println("will not download but pick from sdcard");
			}
		} else {
			if (Utils.isNetworkAvailable(this)) 
			{
				// The from value travels through the task and decides which handler runs once the
				// download ends.
				new GetPanchang().execute(from);
			}
			else
			{
				Toast.makeText(this, "No Network Connection!!!",
						Toast.LENGTH_SHORT).show();
				// The screen still opens on the current month, showing whatever is stored.
				if (from.equalsIgnoreCase("start")) {
					showData.sendEmptyMessage(0);
				}
			}
			

		}

	}
}
