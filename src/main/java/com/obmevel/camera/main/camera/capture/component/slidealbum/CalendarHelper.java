/*
 * Writes to and deletes from the Android calendar provider through its content URIs.
 * addCalendarEvent needs a calendar row first: getOrCreateCalendarId takes the first row from
 * queryCalendarId and, when there is none, inserts one with createLocalCalendar and queries again.
 * The event row and then one reminder row are inserted in that order, because the reminder needs
 * the event's id. deleteCalendarEvent scans every event and deletes those whose description
 * matches, and every failure ends a call without a result.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

    private static String calendarUri = "content://com.android.calendar/calendars";
    private static String eventUri = "content://com.android.calendar/events";
    private static String reminderUri = "content://com.android.calendar/reminders";
    /**
     * Identity written into the calendar row that createLocalCalendar inserts; the account name
     * and type are also sent as URI query parameters on that insert.
     */
    private static String calendarName = "test";
    private static String accountName = "test@example.com";
    private static String accountType = "com.android.exchange";
    private static String calendarDisplayName = "测试账户";

    public static void addCalendarEvent(Context context, String title, String description, long startTime, long endTime) {
        // 获取日历账户ID，如果没有日历账户，创建一个日历账户
        int calendarId = getOrCreateCalendarId(context);
        // A negative id means neither an existing nor a newly created calendar row could be read,
        // so no event is written.
        if (calendarId < 0) {
            //  创建日历账户失败
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Events.TITLE, title);
        contentValues.put(CalendarContract.Events.DESCRIPTION, description);
        contentValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);

        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(startTime);
        long start = beginTime.getTime().getTime();
        // The end time is derived from startTime: 1000*60*60 is 3,600,000 ms, which fits in an
        // int, so a start of 0 gives an end of 3,600,000, one hour later.
        beginTime.setTimeInMillis(startTime + 1000*60*60);
        long end = beginTime.getTime().getTime();
        contentValues.put(CalendarContract.Events.DTSTART, start);
        contentValues.put(CalendarContract.Events.DTEND, end);
        contentValues.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event's time zone is a fixed ID, unlike createLocalCalendar, which uses the device
        // default.
        contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventUri), contentValues);

        if (newEvent == null) {
            // 添加日历事件失败
            return;
        }

        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is tied to the event through the numeric id at the end of the URI that the
        // event insert returned.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 事件开始时提醒
        values.put(CalendarContract.Reminders.MINUTES, 0);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(reminderUri), values);
        if (uri == null) {
            // 添加事件提醒失败
            return;
        }
    }

    public static void deleteCalendarEvent(Context context, String eventTile, String eventDes) {
        // No selection is passed, so every event row in the provider is read and compared,
        // whatever calendar it belongs to, and only the description column is matched.
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventUri), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    if (description != null && description.equals(eventDes) ) {
                        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventUri), _id);
                        // Each match is deleted through its own row URI and the scan continues, so
                        // every event with an equal description is removed.
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private static int getOrCreateCalendarId(Context context) {
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        } else {
            long calendarId_ = createLocalCalendar(context);
            if (calendarId_ < 0) {
                return -1;
            } else {
                // The second query returns whatever row is first in the calendars table, as an
                // int, rather than the id the insert returned.
                return queryCalendarId(context);
            }
        }
    }

    // 创建账户
    private static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri_ = Uri.parse(calendarUri);
        // The calendars table accepts inserts only from sync adapters, so the URI marks the caller
        // as one and names the account the calendar belongs to.
        Uri insertCalendarUri=calendarUri_.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result_ = context.getContentResolver().insert(insertCalendarUri, value);
        // Returns the new row id parsed from the result URI, or -1 when the provider returns null.
        return result_ == null ? -1 : ContentUris.parseId(result_);
    }

    // 查询账户
    private static int queryCalendarId(Context context) {
        Cursor cursorEvent = context.getContentResolver().query(Uri.parse(calendarUri), null, null, null, null);
        if (cursorEvent == null) {
            if (cursorEvent != null) {
                cursorEvent.close();

            }
            return -1;
        }
        try {
            if (cursorEvent.getCount() > 0) {
                cursorEvent.moveToFirst();
                // Any calendar row counts: the _id of the first row is returned, whichever account
                // owns it, and -1 means the table is empty or could not be queried.
                return cursorEvent.getInt(cursorEvent.getColumnIndex(CalendarContract.CalendarEntity._ID));
            } else {
                //日历账户不存在
                return -1;
            }
        } finally {
            if (cursorEvent != null) {
                cursorEvent.close();
            }
        }
    }

}
