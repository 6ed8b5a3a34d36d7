/*
 * Builds and sends analytics reports chosen by an action value fixed at construction. report()
 * compares the action with entries of a static string table to pick one of four branches, and
 * three of them each collect one kind of data and send it at once when StoredConfig allows
 * reporting. The fourth branch collects entries, records and data together and skips them if they
 * match what this instance last sent. Otherwise it wraps them in one event and appends that event
 * to a pending list kept in a stored JSON file. The pending list is sent and the file cleared only
 * once the report interval has passed or a stored flag is set, and report() always ends by calling
 * finish() from the base class.
 */
package cn.jiguang.analytics.collect.report;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.analytics.config.ReportConfig;
import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.core.AppGlobals;
import cn.jiguang.core.report.ReportHelper;
import cn.jiguang.core.storage.StoredConfig;
import cn.jiguang.log.Logger;
import cn.jiguang.util.ReportUtils;
import cn.jiguang.util.StringUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTask extends BaseReportTask
{
  private String action;
  /**
   * Raw data string from the last event this instance queued, or null. Together with lastId and
   * lastRecord it is state carried between report() calls and read by isDuplicate.
   */
  private String lastData;
  /**
   * Value read from the first element of the entries array in the last queued event, or null if no
   * event carried entries yet.
   */
  private String lastId;
  /**
   * String form of the records array in the last queued event, or null if no event carried records
   * yet.
   */
  private String lastRecord;
  private Context context;
  /**
   * Guards report(): when false, report() does nothing except call finish().
   */
  private boolean ready;

  public ReportTask(Context context, boolean ignoredFlag, String action, boolean baseFlag, boolean extraFlag)
  {
    // Only context, action and baseFlag reach the base class; the three last* fields start null,
    // so the first combined report has nothing to match against.
    super(context, action, baseFlag);
    lastId = null;
    lastRecord = null;
    lastData = null;
    this.context = context;
    this.action = action;
    ready = true;
  }

  public static void startReport(Context context)
  {
    // With no context there is nothing to build a report from, so this only logs a warning and
    // returns without starting a thread.
    if (context == null)
    {
      Logger.warn(strings[2], strings[33]);
      return;
    }
    new ReportThread(context).start();
  }

  // True when the collected data matches what was last reported.
  private boolean isDuplicate(JSONArray entries, JSONArray records, String data)
  {
    // Each of the three parts must match its last* field, and any mismatch returns false at once.
    // An empty data string matches only an empty lastData, and a non-empty one must be equal to
    // it.
    if (StringUtils.isEmpty(data))
    {
      if (!StringUtils.isEmpty(lastData))
        return false;
    }
    else if (!data.equals(lastData))
      return false;
    // Empty and absent records count as the same. With no lastRecord, only a null or empty array
    // matches; with a lastRecord, the array must be non-empty and its string form must be
    // identical.
    if (StringUtils.isEmpty(lastRecord))
    {
      if ((records != null) && (records.length() != 0))
        return false;
    }
    else
    {
      if (records == null)
        return false;
      if (records.length() == 0)
        return false;
      if (!lastRecord.equals(!(records instanceof JSONArray) ? records.toString() : NBSJSONArrayInstrumentation.toString(records)))
        return false;
      Logger.info(strings[2], strings[1]);
    }
    // Entries are compared by the id field of their first element alone, not by their whole
    // content. An empty id in the new array does not count as a mismatch. A cast or read failure
    // returns false, so the report goes ahead.
    if (StringUtils.isEmpty(lastId))
    {
      if ((entries != null) && (entries.length() != 0))
        return false;
    }
    else
    {
      if (entries == null)
        return false;
      if (entries.length() == 0)
        return false;
      try
      {
        String id = ((JSONObject)entries.get(0)).optString(strings[0]);
        if (!StringUtils.isEmpty(id) && !id.equals(lastId))
          return false;
      }
      catch (Exception exception)
      {
        return false;
      }
    }
    // Example: on the first call lastData, lastRecord and lastId are all null, so empty data with
    // two empty arrays passes every check and returns true. That event is then skipped as a
    // duplicate.
    return true;
  }

  @Override
  public final void report()
  {
    try
    {
      // The try/finally means finish() still runs on this early return and on every other return
      // below.
      if (!this.ready)
        return;
      JSONObject reportJson;
      if (this.action.equals(strings[30]))
      {
        if (StoredConfig.canReport())
        {
          JSONArray records = collectRecords();
          reportJson = ReportUtils.buildReport(strings[21], records);
          // A null or empty built report is dropped quietly, and nothing is sent or logged.
          if ((reportJson != null) && (reportJson.length() > 0))
          {
            ReportHelper.send(this.context, reportJson);
            Logger.info(strings[2], strings[32] + reportJson);
          }
        }
        return;
      }

      if (this.action.equals(strings[26]))
      {
        if (StoredConfig.canReport())
        {
          JSONArray entries = collectEntries();
          reportJson = ReportUtils.buildReport(strings[4], entries);
          if ((reportJson != null) && (reportJson.length() > 0))
          {
            ReportHelper.send(this.context, reportJson);
            Logger.info(strings[2], strings[5] + (!(reportJson instanceof JSONObject) ? reportJson.toString() : NBSJSONObjectInstrumentation.toString(reportJson)).getBytes().length);
            Logger.info(strings[2], strings[32] + reportJson);
          }
        }
        return;
      }

      if (this.action.equals(strings[25]))
      {
        if (StoredConfig.canReport())
        {
          String data = collectData();
          // Null or empty data ends this branch before any parsing. A parse failure is only
          // logged, and nothing is sent.
          if ((data == null) || ("".equals(data)))
            return;
          try
          {
            JSONObject dataJson = NBSJSONObjectInstrumentation.init(data);
            JSONArray dataArray = new JSONArray();
            dataArray.put(dataJson);
            JSONObject dataReport = ReportUtils.buildReport(strings[8], dataArray);
            if ((dataReport != null) && (dataReport.length() > 0))
            {
              ReportHelper.send(this.context, dataReport);
              Logger.info(strings[2], strings[32] + dataReport);
            }
          }
          catch (JSONException jsonException)
          {
            Logger.error(strings[2], jsonException.getMessage());
          }
        }
        return;
      }

      if (!this.action.equals(strings[16]))
        return;
      if (StoredConfig.canReport())
      {
        JSONArray entries = collectEntries();
        JSONArray records = collectRecords();
        JSONArray dataArray = new JSONArray();
        String data = collectData();
        Logger.debug(strings[2], strings[31] + data);
        Logger.debug(strings[2], strings[12] + (entries == null ? entries : !(entries instanceof JSONArray) ? entries.toString() : NBSJSONArrayInstrumentation.toString(entries)));
        Logger.debug(strings[2], strings[20] + (records == null ? records : !(records instanceof JSONArray) ? records.toString() : NBSJSONArrayInstrumentation.toString(records)));
        // Only all-null inputs stop here. Empty but non-null arrays go on to the duplicate check.
        if ((TextUtils.isEmpty(data)) && (records == null) && (entries == null))
        {
          Logger.debug(strings[2], strings[17]);
          return;
        }
        if (isDuplicate(entries, records, data))
        {
          Logger.info(strings[2], strings[19]);
          return;
        }
        // If the data does not parse as a JSON object, dataArray becomes null. The event is then
        // built without data, and lastData keeps its old value.
        if ((data != null) && (!"".equals(data)))
        {
          try
          {
            JSONObject dataJson = NBSJSONObjectInstrumentation.init(data);
            dataArray.put(dataJson);
          }
          catch (Exception exception)
          {
            dataArray = null;
          }
        }

        JSONObject event = new JSONObject();
        try
        {
          event.put(strings[10], strings[23]);
          event.put(strings[13], StoredConfig.getUid());
          event.put(strings[29], ReportUtils.getEnvInfo(this.context));
          event.put(strings[11], ReportUtils.getSystemInfo());
          if ((entries != null) && (entries.length() > 0))
          {
            event.put(strings[22], entries);
            // The last* fields are set only for parts that actually go into the event. They are
            // set before the event is stored or sent, so a later failure still leaves them marking
            // this content as already reported.
            this.lastId = ((JSONObject)entries.get(0)).optString(strings[0]);
          }
          if ((records != null) && (records.length() > 0))
          {
            event.put(strings[14], records);
            this.lastRecord = (!(records instanceof JSONArray) ? records.toString() : NBSJSONArrayInstrumentation.toString(records));
          }
          if ((dataArray != null) && (dataArray.length() > 0))
          {
            event.put(strings[25], dataArray);
            this.lastData = data;
          }
          Context ctx = this.context;
          // The pending list survives between runs in this stored JSON file. If the file is
          // missing or unreadable, the list starts empty.
          JSONObject stored = ReportHelper.readJson(ctx, strings[3]);
          if (stored == null)
            stored = new JSONObject();
          JSONArray pending = stored.optJSONArray(strings[7]);
          if (pending == null)
            pending = new JSONArray();
          try
          {
            pending.put(event);
            long lastReportTime = MultiSpHelper.getLong(AppGlobals.appContext, strings[24], 0L);
            long now = System.currentTimeMillis();
            boolean intervalPassed;
            // Example: last send at 1,000,000 ms, interval 60,000 ms, now 1,050,000 ms. The 50,000
            // ms gap is not greater than 60,000, so the event is only queued. A stored time of 0
            // (never sent) passes whenever the current time exceeds the interval.
            if (now - lastReportTime > ReportConfig.getReportInterval())
            {
              MultiSpHelper.commitLong(AppGlobals.appContext, strings[24], now);
              intervalPassed = true;
            }
            else
              intervalPassed = false;
            // When the interval has not passed, only the stored boolean flag can force a send.
            // Without it the enlarged list is written back and nothing goes out.
            if (!intervalPassed && (!MultiSpHelper.getBoolean(ctx, strings[28], false)))
            {
              stored.put(strings[7], pending);
              ReportHelper.writeJson(ctx, strings[3], stored);
              return;
            }
            // The flag is cleared and the send time is stamped before sending, so a forced send is
            // used only once. When the interval has passed, the time is written twice: once at the
            // check and again here.
            MultiSpHelper.commitBoolean(ctx, strings[28], false);
            MultiSpHelper.commitLong(AppGlobals.appContext, strings[24], System.currentTimeMillis());
            ReportHelper.sendAll(ctx, pending);
            // The whole pending list is sent at once, then the file is emptied by writing null. If
            // that write fails, the file is deleted so the same events are not queued again.
            if (!ReportHelper.writeJson(ctx, strings[3], null))
            {
              if (ctx.deleteFile(strings[3]))
                Logger.debug(strings[2], strings[15]);
              else
                Logger.warn(strings[2], strings[18]);
            }
            else
              Logger.debug(strings[2], strings[9]);
          }
          catch (JSONException storeException)
          {
            // A JSON failure while updating the queue ends the run without sending, and finish()
            // still runs from the finally block.
            Logger.trace(strings[2], strings[6], storeException);
            return;
          }
        }
        catch (JSONException eventException)
        {
        }
      }
    }
    catch (Exception exception)
    {
      // Any other exception in any branch is logged here and not rethrown.
      Logger.info(strings[2], strings[27], exception);
    }
    finally
    {
      finish();
    }
  }

  // Decodes the string table.
  static {
    // Fills a 34-slot table one slot per pass of the outer loop. Each pass decodes one input
    // string and stores it at the current index, and the phase number chooses the next index and
    // phase.
    String[] decoded = new String[34];
    int index = 0;
    String input = "";
    int phase = -1;
    // Each pass turns the input into a char array, and state 1 then checks whether every character
    // has been handled. State 0 changes the character at pos in place and hands control back to
    // state 1.
    outer: while (true)
    {
      char[] chars = input.toCharArray();
      int length = chars.length;
      int pos = 0;
      int state;
      if (length <= 1)
        state = 0;
      else
        state = 1;
      while (true)
      {
        if (state == 0)
        {
          int keyIndex = pos;
          char[] target = chars;
          while (true)
          {
            char cur = target[pos];
            int key;
            // The key cycles through five values by character position, so positions 0, 5, 10 and
            // so on share one key.
            switch (keyIndex % 5)
            {
              case 0: key = 15;
              break;
              case 1: key = 66;
              break;
              case 2: key = 45;
              break;
              case 3: key = 110;
              break;
              default: key = 62;
              break;
            }
            // XOR is its own inverse, so the same five-key cycle both encodes and decodes a
            // character.
            target[pos] = (char) (key ^ cur);
            pos = keyIndex + 1;
            // For a non-empty array this loop handles exactly one character and then breaks back
            // to the outer state machine.
            if (length != 0)
              break;
            target = chars;
            keyIndex = pos;
            pos = length;
          }
          state = 1;
          continue;
        }
        if (length <= pos)
        {
          // Interning lets equal table entries be compared by reference and shared with other
          // interned strings.
          String result = new String(chars).intern();
          switch (phase)
          {
            case 0:
              decoded[index] = result;
              index = 2;
              input = "";
              phase = 1;
              continue outer;
            case 1:
              decoded[index] = result;
              index = 3;
              input = "";
              phase = 2;
              continue outer;
            case 2:
              decoded[index] = result;
              index = 4;
              input = "";
              phase = 3;
              continue outer;
            case 3:
              decoded[index] = result;
              index = 5;
              input = "";
              phase = 4;
              continue outer;
            case 4:
              decoded[index] = result;
              index = 6;
              input = "";
              phase = 5;
              continue outer;
            case 5:
              decoded[index] = result;
              index = 7;
              input = "";
              phase = 6;
              continue outer;
            case 6:
              decoded[index] = result;
              index = 8;
              input = "";
              phase = 7;
              continue outer;
            case 7:
              decoded[index] = result;
              index = 9;
              input = "";
              phase = 8;
              continue outer;
            case 8:
              decoded[index] = result;
              index = 10;
              input = "";
              phase = 9;
              continue outer;
            case 9:
              decoded[index] = result;
              index = 11;
              input = "";
              phase = 10;
              continue outer;
            case 10:
              decoded[index] = result;
              index = 12;
              input = "";
              phase = 11;
              continue outer;
            case 11:
              decoded[index] = result;
              index = 13;
              input = "";
              phase = 12;
              continue outer;
            case 12:
              decoded[index] = result;
              index = 14;
              input = "";
              phase = 13;
              continue outer;
            case 13:
              decoded[index] = result;
              index = 15;
              input = "";
              phase = 14;
              continue outer;
            case 14:
              decoded[index] = result;
              index = 16;
              input = "";
              phase = 15;
              continue outer;
            case 15:
              decoded[index] = result;
              index = 17;
              input = "";
              phase = 16;
              continue outer;
            case 16:
              decoded[index] = result;
              index = 18;
              input = "";
              phase = 17;
              continue outer;
            case 17:
              decoded[index] = result;
              index = 19;
              input = "";
              phase = 18;
              continue outer;
            case 18:
              decoded[index] = result;
              index = 20;
              input = "";
              phase = 19;
              continue outer;
            case 19:
              decoded[index] = result;
              index = 21;
              input = "";
              phase = 20;
              continue outer;
            case 20:
              decoded[index] = result;
              index = 22;
              input = "";
              phase = 21;
              continue outer;
            case 21:
              decoded[index] = result;
              index = 23;
              input = "";
              phase = 22;
              continue outer;
            case 22:
              decoded[index] = result;
              index = 24;
              input = "";
              phase = 23;
              continue outer;
            case 23:
              decoded[index] = result;
              index = 25;
              input = "";
              phase = 24;
              continue outer;
            case 24:
              decoded[index] = result;
              index = 26;
              input = "";
              phase = 25;
              continue outer;
            case 25:
              decoded[index] = result;
              index = 27;
              input = "";
              phase = 26;
              continue outer;
            case 26:
              decoded[index] = result;
              index = 28;
              input = "";
              phase = 27;
              continue outer;
            case 27:
              decoded[index] = result;
              index = 29;
              input = "";
              phase = 28;
              continue outer;
            case 28:
              decoded[index] = result;
              index = 30;
              input = "";
              phase = 29;
              continue outer;
            case 29:
              decoded[index] = result;
              index = 31;
              input = "";
              phase = 30;
              continue outer;
            case 30:
              decoded[index] = result;
              index = 32;
              input = "";
              phase = 31;
              continue outer;
            case 31:
              decoded[index] = result;
              index = 33;
              input = "";
              phase = 32;
              continue outer;
            // The last phase fills slot 33 and publishes the table. It then sets the public static
            // fields, so tag shares the table entry at 16, the same entry report() uses to pick
            // its combined branch.
            case 32:
              decoded[index] = result;
              strings = decoded;
              tag = ReportTask.strings[16];
              enabled = false;
              verbose = false;
              break outer;
            // The first pass runs with phase -1 and lands here. It fills slot 0 and moves on to
            // slot 1 with phase 0, so phases 0 to 32 then fill slots 1 to 33 in order.
            default:
              decoded[index] = result;
              index = 1;
              input = "";
              phase = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }

  /**
   * Set to false in the static block and not changed anywhere else in this class.
   */
  public static boolean enabled;
  public static String tag;
  public static boolean verbose;
  /**
   * Assigned once in the static block. Every log tag, JSON key, action name and storage name in
   * this class is read from it by index.
   */
  private static final String[] strings;
}
