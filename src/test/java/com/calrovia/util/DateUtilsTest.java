/*
 * Checks DateUtils under a fixed time zone: a timestamp becomes local date-time text, and a null
 * date gives null.
 */
package com.calrovia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class DateUtilsTest {

	@Test
	public void formatsTimestampsAsTheEventReportSendsThem() {
		TimeZone saved = TimeZone.getDefault();
		// 1488326405000 ms is 5 s past a UTC midnight, so GMT+08:00 shows 08:00:05; the finally
		// block restores the zone for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		try {
			assertEquals("2017-03-01 08:00:05", DateUtils.formatTimestamp(1488326405000L));
			SimpleDateFormat format = DateUtils.createDateFormat();
			assertNull(DateUtils.formatDate(format, null));
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
