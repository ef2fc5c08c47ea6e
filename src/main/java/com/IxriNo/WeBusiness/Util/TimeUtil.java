/*
 * Formats a message timestamp for a chat list. Today shows just the time, the previous day gets a
 * "昨天" prefix, other dates this year show month and day, and other years add the year. A
 * part-of-day word is chosen from the hour. The system 24-hour setting decides whether hours are
 * shifted by 12 and whether that word also appears for today and yesterday.
 */
package com.IxriNo.WeBusiness.Util;

import android.text.format.DateFormat;

import com.IxriNo.WeBusiness.YGApplication;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String weChatTimeFormat(long sendTime){
        Calendar send_calendar = Calendar.getInstance();
        Calendar now_calendar = Calendar.getInstance();
        send_calendar.setTime(new Date(sendTime));
        now_calendar.setTime(new Date(System.currentTimeMillis()));
        boolean isDiffYear = send_calendar.get(Calendar.YEAR) != now_calendar.get(Calendar.YEAR);
        boolean isDiffMonth = send_calendar.get(Calendar.MONTH) != now_calendar.get(Calendar.MONTH);
        // Each field is compared separately against the current device time, so once year and
        // month match, the day of month alone decides "same day".
        boolean isDiffDay = send_calendar.get(Calendar.DAY_OF_MONTH) != now_calendar.get(Calendar.DAY_OF_MONTH);
        String send_year = String.format("%d年", send_calendar.get(Calendar.YEAR));
        String send_month = String.format("%s%d月%d日", "", send_calendar.get(Calendar.MONTH) + 1,send_calendar.get(Calendar.DAY_OF_MONTH));
        String send_time = String.format("%d:%02d", send_calendar.get(Calendar.HOUR_OF_DAY),send_calendar.get(Calendar.MINUTE));
        int hour = send_calendar.get(Calendar.HOUR_OF_DAY);
        String partOfDay;
        // Hour bands: 0-3, 4-11, 12, 13-17 and 18-23.
        if (hour < 4) {
            partOfDay = "凌晨";
        } else if (hour < 12) {
            partOfDay = "上午";
        } else if (hour < 13) {
            partOfDay = "中午";
        } else if (hour < 18) {
            partOfDay = "下午";
        } else {
            partOfDay = "晚上";
        }
        if (DateFormat.is24HourFormat(YGApplication.CONTEXT)){ //判断是否为24小时制
            if (isDiffYear){ //如果跨年
                send_time = send_year + send_month + " " + partOfDay + send_time;
            }else{
                if (isDiffMonth || isDiffDay){ //不同月或不同天
                    // Yesterday is recognised only within the same month with a day difference of
                    // exactly one, so the 1st after a month end gets the month-day form. Example:
                    // sent at 15:07 on the 9th and viewed on the 10th gives "昨天 15:07".
                    if (!isDiffYear && !isDiffMonth && (now_calendar.get(Calendar.DAY_OF_MONTH) - send_calendar.get(Calendar.DAY_OF_MONTH)) == 1) //同一年同一月不同一天
                        send_time = "昨天 " + send_time;
                    else
                        send_time = send_month + " " + partOfDay + send_time;
                }
            }
        }else{
            // Only hours 13-23 shift by 12, and "%2d" pads to width two. So 15:07 today becomes
            // "下午 3:07", while 12:30 stays "12:30" under "中午".
            if (hour > 12)
                send_time = String.format("%2d:%02d", send_calendar.get(Calendar.HOUR_OF_DAY) - 12 ,send_calendar.get(Calendar.MINUTE));
            if (isDiffYear){//如果跨年
                send_time = send_year + send_month + " " + partOfDay + send_time;
            }else{
                if (isDiffMonth || isDiffDay){ //不同月或不同天
                    if (!isDiffYear && !isDiffMonth && (now_calendar.get(Calendar.DAY_OF_MONTH) - send_calendar.get(Calendar.DAY_OF_MONTH)) == 1) //同一年同一月不同一天
                        send_time = "昨天 " + partOfDay + send_time;
                    else
                        send_time = send_month + " " + partOfDay + send_time;
                }else { //同天
                    send_time = partOfDay + send_time;
                }
            }
        }
        return send_time;
    }
}
