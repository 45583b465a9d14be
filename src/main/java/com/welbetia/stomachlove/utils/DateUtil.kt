/*
 * Date helpers that mostly work through a fresh default-zone Calendar for each call, so calls
 * share no state and the Date passed in is never changed. Shift helpers add days, weeks or months
 * and keep the time of day. Week helpers make Monday the first day and then set DAY_OF_WEEK to
 * snap to that week's Monday or Sunday. Formatters build strings from Calendar fields padded by
 * formatTimeNumber or use SimpleDateFormat patterns, and parsers handle bad input differently:
 * null, an exception, or a crash on a bad index.
 */
package com.welbetia.stomachlove.utils

import android.text.format.DateUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtil {

    /**
     * 获取前一天
     */
    fun getPreDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Crosses month and year ends as needed; hour, minute and second stay as in the input.
        calendar.add(Calendar.DATE, -1)
        return calendar.time
    }

    /**
     * 获取后一天
     */
    fun getNextDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, 1)
        return calendar.time
    }

    /**
     * 本周的第一天
     */
    fun getWeekFirstDay(date: Date): Date {
        val calendar: Calendar = Calendar.getInstance()
        // Must come before the DAY_OF_WEEK snap. With a Sunday-first week, a Sunday input would
        // snap forward to the next Monday instead of back.
        calendar.firstDayOfWeek = Calendar.MONDAY// 一周的第一天设为周一
        calendar.time = date
        // Moves within the current Monday-to-Sunday week, so a Wednesday and a Sunday input both
        // give the Monday before them. The time of day is kept, so the result is not midnight.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        return calendar.time
    }

    /**
     * 本周的最后一天
     */
    fun getWeekLastDay(date: Date): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY// 一周的第一天设为周一
        calendar.time = date
        // Gives the Sunday that closes the week: a Monday input lands six days later, and a Sunday
        // input stays put.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        return calendar.time
    }


    /**
     * 前一周的第一天
     */
    fun getPreWeekFirstDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY// 一周的第一天设为周一
        calendar.time = date
        // Stepping back seven days first puts the calendar in the previous week, so the snap below
        // picks that week's Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        return calendar.time
    }

    /**
     * 前一周的最后一天
     */
    fun getPreWeekLastDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY// 一周的第一天设为周一
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        // Same seven-day step back, then snaps to the previous week's Sunday.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        return calendar.time
    }

    /**
     * 后一周的第一天
     */
    fun getNextWeekFirstDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY// 一周的第一天设为周一
        calendar.time = date
        // Stepping forward seven days lands in the following week before the snap to Monday.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        return calendar.time
    }

    /**
     * 后一周的最后一天
     */
    fun getNextWeekLastDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY// 一周的第一天设为周一
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        // Lands in the following week, then snaps to its Sunday.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        return calendar.time
    }

    /**
     * 上个月
     */
    fun getPreMonth(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.add clamps the day to the target month's length. For example, the 31st moved
        // into a 30-day month becomes the 30th.
        calendar.add(Calendar.MONTH, -1)
        return calendar.time
    }

    /**
     * 下个月
     */
    fun getNextMonth(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 1)
        return calendar.time
    }

    /**
     * 是否为今天
     */
    fun isToday(date: Date): Boolean {
        // Compares against the current day in the device's default time zone.
        return DateUtils.isToday(date.time)
    }

    /**
     * 获取月份的第几天
     */
    fun getDayOfMonth(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Not zero-padded: the fifth day gives "5", unlike formatTimeNumber output.
        return calendar[Calendar.DAY_OF_MONTH].toString()
    }


    /**
     * 获取时区
     */
    fun getTimeZone(): Int {
        // Whole hours of the zone's standard offset from GMT, e.g. GMT+08:00 → 8, GMT → 0 and
        // GMT-05:00 → -5. Any minutes part, such as ":30", is dropped.
        val timeZone = TimeZone.getDefault()
        return timeZone.rawOffset / 3600000
    }

    /**
     * 时
     */
    fun getHour(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // 24-hour value, from 0 to 23.
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * 分
     */
    fun getMinute(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.MINUTE]
    }


    /**
     * 星期几
     */
    fun getWeekOfDate(date: Date): String {
        val weekToString = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting one gives indexes 0 to 6,
        // and Sunday maps to the first label.
        val weekDay = calendar[Calendar.DAY_OF_WEEK] - 1
        return weekToString[if (weekDay < 0) {
            0
        } else {
            weekDay
        }]
    }


    /**
     * 星期几
     */
    fun getWeekOfDateInt(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val weekDay = calendar[Calendar.DAY_OF_WEEK] - 1
        // Subtracting one gives Sunday 0, which is remapped to 7 for a scale of Monday 1 to Sunday
        // 7; Saturday stays 6.
        return if (weekDay == 0) {
            7
        } else {
            weekDay
        }
    }

    /**
     * 根据偏移量获取日期
     */
    fun getDate(offset: Int): Date {
        val calendar = Calendar.getInstance()
        // The offset counts days from now, negative for the past, and the current time of day is
        // carried along. An offset of -1 is exactly one calendar day earlier.
        calendar.add(Calendar.DATE, offset)
        return calendar.time
    }

    /**
     * String转Date
     */
    fun strToDate(time: String): Date? {
        // Uses the default locale and time zone, so a parsed date falls at midnight. Unparsable
        // text is logged and yields null instead of an exception.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Date -> `String`: yyyyMMdd
     */
    fun dateToyyyyMMdd(date: Date, delimiter: Boolean = true): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // MONTH is zero-based, hence +1. The year is printed as is while month and day are padded
        // to two digits, giving yyyy-MM-dd with the delimiter and yyyyMMdd without it.
        return if (delimiter) {
            "${calendar[Calendar.YEAR]}-${formatTimeNumber(calendar[Calendar.MONTH] + 1)}-${
                formatTimeNumber(calendar[Calendar.DATE])
            }"
        } else {
            "${calendar[Calendar.YEAR]}${formatTimeNumber(calendar[Calendar.MONTH] + 1)}${
                formatTimeNumber(calendar[Calendar.DATE])
            }"
        }
    }

    /**
     * Date -> `String`: yyyyMMddHHmmss
     */
    fun dateToyyyyMMddHHmmss(date: Date, delimiter: Boolean = true): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Follows the dateToyyyyMMdd padding rules and adds 24-hour time. Without the delimiter, a
        // four-digit year gives a run of 14 digits.
        return if (delimiter) {
            "${calendar[Calendar.YEAR]}-${formatTimeNumber(calendar[Calendar.MONTH] + 1)}-${
                formatTimeNumber(calendar[Calendar.DATE])
            } ${formatTimeNumber(calendar[Calendar.HOUR_OF_DAY])}:${
                formatTimeNumber(calendar[Calendar.MINUTE])
            }:${formatTimeNumber(calendar[Calendar.SECOND])}"
        } else {
            "${calendar[Calendar.YEAR]}${formatTimeNumber(calendar[Calendar.MONTH] + 1)}${
                formatTimeNumber(calendar[Calendar.DATE])
            }${formatTimeNumber(calendar[Calendar.HOUR_OF_DAY])}${
                formatTimeNumber(calendar[Calendar.MINUTE])
            }${formatTimeNumber(calendar[Calendar.SECOND])}"
        }
    }


    /**
     * `String`: yyyyMMdd -> Date
     */
    fun yyyyMMddToDate(time: String, delimiter: Boolean = true): Date {
        // Starts from the current moment and overwrites only year, month and day, so the result
        // keeps the time of day at the call, not midnight.
        val calendar = Calendar.getInstance()
        if (delimiter) {
            // Expects at least three numeric parts separated by dashes. Fewer parts or non-numeric
            // text throws instead of returning null.
            val parts = time.split("-")
            calendar.set(Calendar.YEAR, parts[0].toInt())
            // A month part of "03" becomes MONTH 2 because Calendar months count from 0.
            calendar.set(Calendar.MONTH, parts[1].toInt() - 1)
            calendar.set(Calendar.DATE, parts[2].toInt())
        } else {
            // Fixed layout: four year digits, two month digits, then the rest as the day. A string
            // shorter than seven characters throws.
            calendar.set(Calendar.YEAR, time.substring(0, 4).toInt())
            calendar.set(Calendar.MONTH, time.substring(4, 6).toInt() - 1)
            calendar.set(Calendar.DATE, time.substring(6).toInt())
        }
        return calendar.time
    }

    /**
     * Date -> `String`: yyyyMM
     */
    fun dateToyyyyMM(date: Date, delimiter: Boolean = true): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Same month rule: MONTH + 1, padded to two digits, and no day part.
        return if (delimiter) {
            "${calendar[Calendar.YEAR]}-${formatTimeNumber(calendar[Calendar.MONTH] + 1)}"
        } else {
            "${calendar[Calendar.YEAR]}${formatTimeNumber(calendar[Calendar.MONTH] + 1)}"
        }
    }

    /**
     * [Long] 毫秒 -> [Date]
     */
    fun timestampToDate(timestamp: Long): Date {
        val date = Date()
        date.time = timestamp
        return date
    }

    /**
     *  String -> [Long] 毫秒
     *  yyyy-MM-dd HH:mm:ss
     */
    fun yyyyMMddHHmmssToTimestamp(time: String): Long {
        // Reads the text in the default time zone. Text that doesn't match the pattern throws
        // ParseException instead of returning a fallback.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)!!.time
    }

    /**
     * [Long] 毫秒 -> `String`
     * yyyy-MM-dd HH:mm:ss
     */
    fun timestampToyyyyMMddHHmmss(timestamp: Long): String {
        val date = Date()
        date.time = timestamp
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // calls.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }

    /**
     * [Long] 毫秒 -> `String`
     * MM-dd HH:mm
     */
    fun timestampToMMddHHmm(timestamp: Long): String {
        val date = Date()
        date.time = timestamp
        // Drops the year and the seconds; HH is 24-hour.
        return SimpleDateFormat("MM-dd HH:mm").format(date)
    }

    /**
     * [Long] 毫秒 -> `String`
     * yyyy-MM-dd
     */
    fun timestampToyyyyMMdd(timestamp: Long): String {
        val date = Date()
        date.time = timestamp
        // Formats in the default time zone, so the same timestamp can give a different day on
        // devices in other zones.
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }


    /**
     * 日期是否小于今天
     */
    fun isDayBeforeToday(date: Date): Boolean {
        val today: Calendar = Calendar.getInstance()
        today.time = Date(System.currentTimeMillis())
        val otherDay: Calendar = Calendar.getInstance()
        otherDay.time = date
        // Within the same year, a positive DAY_OF_YEAR gap means the date is earlier; today itself
        // gives 0 and so false.
        return if (otherDay[Calendar.YEAR] == today[Calendar.YEAR]) {
            today[Calendar.DAY_OF_YEAR] - otherDay[Calendar.DAY_OF_YEAR] > 0
        } else {
            // Across years only the year counts, so any date in an earlier year is true and any
            // date in a later year is false.
            otherDay[Calendar.YEAR] <= today[Calendar.YEAR]
        }
    }

    /**
     * 日期是否大于今天
     */
    fun isDayAfterToday(date: Date): Boolean {
        val today: Calendar = Calendar.getInstance()
        today.time = Date(System.currentTimeMillis())
        val otherDay: Calendar = Calendar.getInstance()
        otherDay.time = date
        // Mirrors isDayBeforeToday: a negative gap within the year, or any later year, counts as
        // after today. Today itself is false.
        return if (otherDay[Calendar.YEAR] == today[Calendar.YEAR]) {
            today[Calendar.DAY_OF_YEAR] - otherDay[Calendar.DAY_OF_YEAR] < 0
        } else {
            otherDay[Calendar.YEAR] > today[Calendar.YEAR]
        }
    }


    /**
     * Pads values below 10 with one leading zero, e.g. 7 → "07". Values of 10 and above, such as
     * 12, pass through unchanged.
     */
    fun formatTimeNumber(value: Int): String {
        return if (value < 10) {
            "0$value"
        } else {
            "$value"
        }
    }
}
