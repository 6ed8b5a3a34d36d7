/*
 * Opens the event-report database and checks the buffer the report manager keeps: added events get
 * ids and are counted, events not yet uploaded come back oldest first up to a limit, and deleting
 * a batch removes exactly those rows.
 */
package com.calrovia.businesslogic.lsreport.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calrovia.businesslogic.lsreport.dao.DaoMaster;
import com.calrovia.businesslogic.lsreport.module.EventReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class EventReportDbManagerTest {

    private EventReportDbManager store;

    @Before
    public void openStore() {
        // Opened the way LSEventReportManager.initGreenDao opens it.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "EVENT_REPORT");
        // Write-ahead logging is turned on as it is in the app, so the test runs in the same
        // journal mode.
        helper.setWriteAheadLoggingEnabled(true);
        store = new EventReportDbManager(new DaoMaster(helper.getWritableDb()).newSession().getEventReportDao());
    }

    private static EventReport event(String eventId, int isUpload, long timestamp) {
        EventReport report = new EventReport();
        report.setEventID(eventId);
        // The payload embeds the timestamp, giving each row distinct data that the read-back can
        // match.
        report.setData("{\"duration\":" + timestamp + "}");
        report.setIsUpload(isUpload);
        report.setTimestamp(timestamp);
        return report;
    }

    @Test
    public void buffersEventsAndRemovesTheReportedOnes() {
        EventReport first = event("open", 0, 1000L);
        store.addReport(first);
        store.addReport(event("chat", 0, 2000L));
        store.addReport(event("sent", 1, 3000L));
        store.addReport(event("close", 0, 4000L));
        // addReport writes the generated row id back onto the object.
        assertNotNull(first.getId());
        assertEquals(4, store.getReportCount());

        // Only rows not yet uploaded come back, at most as many as the limit.
        List<EventReport> batch = store.getNotUploadReport(2);
        assertEquals(2, batch.size());
        // Of the three rows with isUpload 0, the earliest two come back in order; "sent" is
        // skipped because it is marked uploaded.
        assertEquals("open", batch.get(0).getEventID());
        assertEquals("{\"duration\":1000}", batch.get(0).getData());
        assertEquals(Long.valueOf(1000L), batch.get(0).getTimestamp());
        assertEquals("chat", batch.get(1).getEventID());

        store.delectReport(batch);

        // 4 rows minus the 2 deleted leaves "sent" and "close".
        assertEquals(2, store.getReportCount());
        // A limit of 0 means no limit.
        List<EventReport> rest = store.getNotUploadReport(0);
        // Of the remaining two, only "close" is not uploaded.
        assertEquals(1, rest.size());
        assertEquals("close", rest.get(0).getEventID());
    }
}
