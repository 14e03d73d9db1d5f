/*
 * Runs a paid activation flow for a MIDlet. It loads a "/config" resource and a locale text
 * resource, keeps its progress in a 13-record RMS store named PARECORD, and sends an activation
 * request either as an SMS (mode 101) or as an HTTP GET (mode 100). Replies come in through
 * push-registered message connections or the HTTP body. They are decrypted with a key built from
 * the IMEI and product code, then applyMessage adds the reported amount and can write the
 * encrypted activated marker. Call initialize first, then setCurrentScreen and resumeFlow.
 * Commands from the forms return to commandAction, which dispatches on currentScreenId and starts
 * runStateMachine on a new thread.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * Acts as the command listener for every form it builds, as the WMA listener for every push
 * connection it opens, and as the Runnable that runStateMachine runs through.
 */
public class ActivationController implements Runnable, CommandListener,
    MessageListener {
  /**
   * Set by initialize from the MIDlet; every screen change goes through it.
   */
  private Display display = null;
  private MIDlet midlet = null;

  /**
   * Lines of the "/config" resource split on "\n". The code reads them as: 0 product code, 1
   * activation code (also parsed as price), 2 encrypted key, 3 SMS number, 4 push port, 5 fallback
   * text resource, 6 message header, 7 browser URL, 8 product name, 9 to 18 key templates, 19
   * hotline, 20 thresholds, 21 protocol version, 22 handset family, 23 timeout, 24 enabled flag.
   */
  protected String[] configLines;
  /**
   * Locale resource split into blocks on blank lines, then into lines. Block 0 holds the nine
   * command labels. Blocks 1 to 24 are screens, where [0] is the id commandAction matches, [1] the
   * title and [2] the body template.
   */
  protected String[][] configTable;
  /**
   * Result of validateConfig; the record store is only set up when this is true.
   */
  protected boolean configValid;

  protected String imei = "";
  protected String productCode = "";
  protected String activationCode = "";
  protected String encryptedKey = "";
  protected String smsAddress = "";
  protected String lastMessage = "";
  protected String lastSender = "";
  protected String lastBody = "";
  /**
   * Parsed from activationCode in initialize and compared against paidAmount to decide when
   * payment is complete; it stays 0 if parsing fails.
   */
  protected int price = 0;
  protected int retryCount = 0;
  /**
   * Number of 20-unit steps still to pay, mirrored in record 3 and sent as the last field of the
   * device info.
   */
  protected int pageCount = 0;
  /**
   * Count of sent SMS, mirrored in record 2; runStateMachine resets it once the timeout window has
   * passed.
   */
  protected int sentCount = 0;
  protected int remaining = 0;
  /**
   * Running total reported by replies, mirrored in record 4.
   */
  protected int paidAmount = 0;
  protected String hotline = "";
  protected String statusText = "";
  protected boolean active = false;
  /**
   * Static, so it is shared by every controller; initialize sets it from configLines[24], and only
   * the exact text "true" in any letter case turns it on.
   */
  protected static boolean enabled = true;

  /**
   * System property keys that readImei chooses from according to the handset family in
   * configLines[22].
   */
  protected final String sonyEricssonImeiKey = "com.sonyericsson.imei";
  protected final String nokiaS60ImeiKey = "com.nokia.mid.imei";
  protected final String nokiaS40ImeiKey = "phone.imei";
  protected final String nokiaImeiKey = "com.nokia.IMEI";
  protected final String genericImeiKey = "IMEI";
  protected final String motorolaImeiKey = "com.motorola.IMEI";
  protected final String samsungImeiKey = "com.samsung.imei";
  protected final String siemensImeiKey = "com.siemens.imei";
  protected final String localeKey = "microedition.locale";

  /**
   * RMS record ids for positions 0 to 12. Ids in a fresh store start at 1 and grow by one per add,
   * so initRecords must add the 13 records in order for position n to land on id n+1. Positions
   * used: 0 encrypted activated marker, 2 sent count, 3 page count, 4 paid amount, 5 incoming
   * count, 6 last time, 8 state code, 9 activated flag, 11 last count, 12 message log.
   */
  protected static final int recordIds[] = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

  protected static int sequence = 0;
  protected static int messageCounter = 0;

  /**
   * Millisecond timestamp from record 6 that starts the timeout window in showCurrentScreen and
   * runStateMachine.
   */
  protected long lastTime = 0;
  protected long startTime = 0;
  protected boolean registered = false;
  /**
   * True while a request is pending; showCurrentScreen uses it to choose the waiting screen in
   * state 8001.
   */
  private boolean waiting = false;
  protected String[] pushConnections;
  /**
   * Holds every message connection opened by registerPushConnections.
   */
  private Vector connectionList = new Vector();
  private BinaryMessage binaryMessage;
  private TextMessage textMessage;
  /**
   * Plaintext reply that applyMessage parses; each receive path and verifyCode overwrite it before
   * calling applyMessage.
   */
  protected String messageBody = "this is a test";
  private int activeCode;
  private int incomingCount;
  /**
   * 100 takes the HTTP path and 101 the SMS path in runStateMachine and buildMessage. Any other
   * value builds no message and sends nothing, but still schedules the retry.
   */
  protected int mode;
  ActivationListener listener = null;
  private Vector outbox = new Vector();
  private Vector pendingSms = new Vector();
  private static boolean ready = false;
  /**
   * Record 9 flag captured by initialize before it clears the record; resumeFlow shows the SMS
   * screen when it is true.
   */
  private static boolean pushActivated = false;
  /**
   * Shared by the code-entry and point-card screens; each of those screens replaces it, and
   * readCodeField reads whichever was built last.
   */
  private static TextField codeField = null;
  /**
   * Single checkbox built by the activate screen (protocol 2.1) and by the point-card screen;
   * getSelectedFlagValue turns it into "Y" or "N".
   */
  private static ChoiceGroup flagGroup = null;
  /**
   * Last text read from codeField, used to pre-fill the point-card field when the screen is shown
   * again.
   */
  private static String lastInput = "";
  /**
   * Rows of the list screen split on ":", where [0] is the shown label and [1] the action key
   * BYPOINTCARD, BYSMS or BYCODE that commandAction checks.
   */
  private static String[][] menuEntries = null;
  protected static boolean retryEnabled = false;
  /**
   * Point-card number typed by the user; buildMessage only uses it when it has exactly 15
   * characters and sends fifteen zeros otherwise.
   */
  private static String ptcNumber = "";
  /**
   * "Y" or "N" from the checkbox; buildMessage sends "X" unless it is exactly one non-blank
   * character.
   */
  private static String flagChar = "";
  private int limit = 10;
  /**
   * Plaintext that markActivated encrypts into record 0 and that isActivated expects after
   * decrypting it.
   */
  private static String activatedValue = "ACTIVATED";
  boolean sending = false;

  /**
   * Labels from configTable[0]; commandAction tells commands apart only by comparing their label
   * text with these fields.
   */
  private String confirmLabel;
  private String backLabel;
  private String quitLabel;
  private String sendLabel;
  private String yesLabel;
  private String closeLabel;
  private String retryLabel;
  private String helpLabel;
  private String noLabel;

  private byte[] rawData = null;

  private String className;
  private String bufferText = "";
  private final String socketScheme = "socket://";
  String wildcard = "*";
  Object lock = new Object();
  boolean destroyOnExit = true;
  private final String serverHost = "activation.example";
  private final String httpScheme = "http://";
  private final String[][] httpHeaders = new String[][] {
      {"User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0"},
      {"Content-Language", "en-US"}, {"Accept", "text/xml"},
      {"Connection", "close"},
      {"Content-Type", "appllication/x-www-form-urlencoded"},
      {"Content-Length", ""}, {"Get Method", "GET"}};
  private final String activationUrl =
      "http://activation.example/mo/productActivate.jsp?";
  protected int stage = 1;

  /**
   * Defaults to mode 101, the SMS path.
   */
  public ActivationController() {
    this(101);
  }

  /**
   * Stores the transport mode; see the mode field for which value picks which path.
   */
  public ActivationController(int mode) {
    this.mode = mode;
  }

  /**
   * Reads record 8 as the state code; a missing or non-numeric record yields 8001, the same value
   * initRecords and resetState store.
   */
  private int readStateCode() {
    String stateStatus = decodeUtf8( (readRecord(8)));
    int id;
    try {
      id = Integer.parseInt(stateStatus);
    }
    catch (NumberFormatException nfe) {
      id = 8001;
    }
    activeCode = id;
    return id;
  }

  /**
   * Every write helper writes its record and then reads it back, so the returned value and the
   * mirrored field reflect what is actually stored.
   */
  private int writeStateCode(int recordValue) {
    writeIntRecord(recordValue, 8);
    return readStateCode();
  }

  /**
   * Unlike the other readers, it has no fallback, so a non-numeric record 2 throws
   * NumberFormatException to the caller.
   */
  private int readSentCount() {
    int count = Integer.parseInt(decodeUtf8( (readRecord(2))));
    sentCount = count;
    return count;
  }

  private int writeSentCount(int count) {
    writeIntRecord(count, 2);
    return readSentCount();
  }

  /**
   * Non-numeric content reads as 0 pages; the same fallback applies to the paid amount, incoming
   * count and last time readers.
   */
  private int readPageCount() {
    String pageStatus = decodeUtf8( (readRecord(3)));
    int pages = 0;
    try {
      pages = Integer.parseInt(pageStatus);
    }
    catch (NumberFormatException nfe) {
    }
    pageCount = pages;
    return pages;
  }

  private int writePageCount(int page) {
    writeIntRecord(page, 3);
    return readPageCount();
  }

  private int readPaidAmount() {
    String amountStatus = decodeUtf8( (readRecord(4)));
    int amount = 0;
    try {
      amount = Integer.parseInt(amountStatus);
    }
    catch (NumberFormatException nfe) {
    }
    paidAmount = amount;
    return amount;
  }

  private int writePaidAmount(int amount) {
    writeIntRecord(amount, 4);
    return readPaidAmount();
  }

  /**
   * Counts received replies in record 5; notifyIncomingMessage shows the success screen only when
   * this count reads 1.
   */
  private int readIncomingCount() {
    String countStatus = decodeUtf8( (readRecord(5)));
    int count = 0;
    try {
      count = Integer.parseInt(countStatus);
    }
    catch (NumberFormatException nfe) {
    }
    incomingCount = count;
    return count;
  }

  private int writeIncomingCount(int count) {
    writeIntRecord(count, 5);
    return readIncomingCount();
  }

  /**
   * Parsed as a long because it holds a System.currentTimeMillis value; non-numeric content reads
   * as 0, which makes any timeout check pass at once.
   */
  private long readLastTime() {
    String timeStatus = decodeUtf8( (readRecord(6)));
    long timeValue = 0;
    try {
      timeValue = Long.parseLong(timeStatus);
    }
    catch (NumberFormatException nfe) {
    }
    lastTime = timeValue;
    return timeValue;
  }

  private long writeLastTime(long time) {
    writeEncodedRecord(Long.toString(time), 6);
    return readLastTime();
  }

  /**
   * Reads record 11, which runStateMachine and the prompt's retry command set to 8101;
   * showCurrentScreen shows the prompt screen while it holds anything else.
   */
  private int readLastCount() {
    String timeStatus = decodeUtf8( (readRecord(11)));
    int timeValue = 0;
    try {
      timeValue = Integer.parseInt(timeStatus);
    }
    catch (NumberFormatException nfe) {
    }
    lastTime = timeValue;
    return timeValue;
  }

  private int writeLastCount(int count) {
    writeEncodedRecord(Long.toString(count), 11);
    return readLastCount();
  }

  /**
   * Stores 1001 for true and 1000 for false in record 9.
   */
  private boolean writeActivatedFlag(boolean flag) {
    if (flag) {
      writeEncodedRecord(Integer.toString(1001), 9);
    }
    else {
      writeEncodedRecord(Integer.toString(1000), 9);
    }
    return readActivatedFlag();
  }

  /**
   * Only the exact value 1000 reads as false; anything else, including the "0" a fresh store holds
   * or unparsable text, reads as true.
   */
  private boolean readActivatedFlag() {
    String active = decodeUtf8( (readRecord(9)));
    int flag = 0;
    try {
      flag = Integer.parseInt(active);
    }
    catch (NumberFormatException nfe) {
    }
    boolean temp = 1000 == flag ? false : true;
    return temp;
  }

  /**
   * Record 12 holds every reply body passed to applyMessage, separated by commas.
   */
  private String readMessageLog() {
    return decodeUtf8( (readRecord(12)));
  }

  private String writeMessageLog(String log) {
    writeEncodedRecord(log, 12);
    return readMessageLog();
  }

  /**
   * "0" is what initRecords stores, so the first entry replaces it; after that entries are joined,
   * for example "a" then "b" gives "a,b".
   */
  private void appendMessageLog(String entry) {
    String old = readMessageLog();
    if (old.equals("0")) {
      writeMessageLog(entry);
    }
    else {
      writeMessageLog(old + "," + entry);
    }
  }

  /**
   * Host screen to return to. Every show method displays nothing while it is null, although some
   * still change the state code.
   */
  private Displayable previousScreen = null;

  /**
   * Must be called with the host's Displayable before resumeFlow or any screen method, because
   * they all check previousScreen first.
   */
  public void setCurrentScreen(Displayable d) {
    previousScreen = d;
  }

  /**
   * Sets up the controller and returns whether the configuration passed validation. Order matters:
   * validateConfig loads configLines, the texts and the IMEI that everything after it reads.
   */
  public boolean initialize(MIDlet midletApp, ActivationListener listener) {
    midlet = midletApp;

    display = Display.getDisplay(midlet);

    configValid = validateConfig();
    className = midlet.getClass().getName();

    if (configLines[24].toLowerCase().equals("true")) {
      enabled = true;
    }
    else {
      enabled = false;
    }
    // Removes CR and LF first, because configLines come from splitting on "\n" only; for example
    // "0300\r" parses to 300.
    try {
      price = Integer.parseInt(replaceAll(replaceAll(activationCode, "\r", ""),
          "\n", ""));
    }
    catch (Exception ex) {

    }

    // The record store is touched only with a valid configuration. pushActivated takes the record
    // 9 flag from the previous run, and the flag is then cleared so it affects one launch only.
    if (configValid) {
      initRecords();
      readIncomingCount();
      readStateCode();
      if (enabled) {
        pushActivated = readActivatedFlag();
        writeActivatedFlag(false);
      }
    }
    else {
      statusMessage = configLines[0];
    }
    // Runs whether or not the configuration is valid, so incoming messages are listened for in
    // either case.
    this.registerPushConnections();
    parseThresholds();
    return configValid;
  }

  /**
   * Returns false if the store is missing or any of the 13 positions reads empty; readRecord
   * returns an empty array on any read failure, so a missing record also counts as empty.
   */
  private boolean hasAllRecords() {
    boolean allRead = true;
    boolean storeExists = recordStoreExists("PARECORD");
    if (!storeExists) {
      return false;
    }

    for (int i = 0; i < recordIds.length; i++) {
      byte[] response = readRecord(i);
      if (response == null) {
        allRead = false;
        break;
      }

      if (response.length <= 0) {
        allRead = false;
        break;
      }
    }
    return allRead;
  }

  /**
   * Rebuilds the store from scratch when it is incomplete, so ids 1 to 13 line up with recordIds
   * again; a complete store is left untouched.
   */
  private void initRecords() {
    boolean write = !hasAllRecords();
    if (write) {
      if (recordStoreExists("PARECORD")) {
        deleteRecordStore("PARECORD");
        createRecordStore("PARECORD");
      }
      else {
        createRecordStore("PARECORD");
      }
      write = true;
    }

    if (write) {
      // Record 0 holds the encrypted activation flag, record 8 the state code
      byte[][] data = new byte[13][];
      int offsets[] = new int[data.length];
      int numBytes[] = new int[data.length];

      for (int i = 0; i < data.length; i++) {
        if (i == 0) {
          data[i] = encrypt(deriveKey(), "0");
        }
        else if (i == 8) {
          data[i] = encodeUtf8("8001".toCharArray());
        }
        else {
          data[i] = encodeUtf8("0".toCharArray());
        }
        offsets[i] = 0;
        numBytes[i] = data[i].length;
      }
      // The records are added in array order into a new store, which gives position i the id i+1.
      addRecords("PARECORD", data, offsets, numBytes);
    }
  }

  /**
   * Encrypts the text with the derived key, Base64-encodes it with this class's alphabet and
   * widens each byte to a char. buildMessage uses the result as the request signature.
   */
  private String decodeField(String text) {
    return bytesToString(base64Encode(encrypt(deriveKey(),
                                              text)));
  }

  /**
   * Reverse of decodeField: narrows chars to bytes, Base64-decodes them and decrypts with the
   * derived key; it is used on reply payloads.
   */
  private String encodeField(String text) {
    byte[] encoded = base64Decode(stringToBytes(text));
    return decrypt(deriveKey(), encoded);
  }

  /**
   * Overwrites the activated marker before dropping the store, then rebuilds the default records,
   * reloads the paid amount (0 after the rebuild) and sets state 8001.
   */
  public void resetState() {
    writeRecord(encrypt(deriveKey(), "0"), 0);
    deleteRecordStore("PARECORD");
    initRecords();
    readPaidAmount();
    writeStateCode(8001);
    waiting = false;

  }

  /**
   * Pads with '_' or truncates to exactly length characters, for example ("AB", 5) gives "AB___"
   * and ("ABCDEFG", 5) gives "ABCDE".
   */
  private String padToLength(String original, int length) {
    int diff = 0;
    String befor = original;
    String pad = "";
    if (befor.length() <= length) {
      diff = length - befor.length();

      for (int i = 0; i < diff; i++) {
        pad += ("_");
      }

    }
    else {
      befor = befor.substring(0, length);

    }
    befor += pad;
    return befor;
  }

  /**
   * Removes every '_', including any that were in the text before padToLength ran.
   */
  private String stripPadding(String text) {
    String fore = text;
    fore = replaceAll(fore, "_", "");
    return fore;
  }

  private String getChannel() {
    String channel = "";
    switch (mode) {
      case 100:
        channel = "PUSH";
        break;
      case 101:
        channel = smsPushAddress();
        break;
      default:
        channel = "PUSH";
    }
    return channel;
  }

  /**
   * On a match, builds a reply in the form applyMessage expects ("<imei>;;;0000") and applies it.
   * The empty second field marks the device activated and the amount 0000 adds nothing.
   */
  private boolean verifyCode(String code) {
    boolean result = true;
    if (generateCode().equals(code)) {
      messageBody = normalizeImei(imei) + ";" + ";" + ";0000";
      applyMessage();
    }
    else {
      result = false;
    }
    return result;
  }

  /**
   * Builds the code for manual entry, valid for one calendar day. It XORs the product code bytes
   * with the same number of leading IMEI bytes, XORs the result with the leading characters of a
   * day number, and Base64-encodes it.
   */
  private String generateCode() {

    String result = "";
    byte[] imeiBytes = encodeUtf8(normalizeImei(imei).toCharArray());
    byte[] numberBytes = encodeUtf8(configLines[0].toCharArray());
    byte[] imeiBytes2 = new byte[numberBytes.length];
    System.arraycopy(imeiBytes, 0, imeiBytes2, 0, imeiBytes2.length);

    long rand = System.currentTimeMillis();
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(rand));

    // Adds the year, the zero-based month and the day into one number, not yymmdd digits; a date
    // that sums to 2039 gives "2039000000", of which only the first 8 characters are used when the
    // product code has 8 characters.
    int yymmdd = cal.get(Calendar.YEAR) +
        cal.get(Calendar.MONTH) + cal.get(Calendar.DAY_OF_MONTH);
    result = String.valueOf(yymmdd) + "000000";
    byte[] temp = xorBytes(numberBytes, imeiBytes2);
    byte[] timeBytes = result.getBytes();
    byte[] timeBytes2 = new byte[temp.length];
    System.arraycopy(timeBytes, 0, timeBytes2, 0, timeBytes2.length);
    temp = xorBytes(temp, timeBytes2);
    result = decodeUtf8(base64Encode(temp));
    return result;
  }

  /**
   * Applies a reply of four ';'-separated fields: IMEI, kind, an unused field, amount. Only a
   * reply whose first field matches this handset's normalized IMEI changes anything. Every reply
   * is logged first, whether it matches or not.
   */
  private boolean applyMessage() {
    boolean result = false;

    int length = messageBody.length();
    appendMessageLog(messageBody);
    String[] target = splitString(messageBody, ";");
    if (target.length == 4) {
      if (normalizeImei(imei).trim().equals(target[0].trim())) {

        try {
          // "react" sets the paid amount straight to price. Any other kind adds field 3, for
          // example paid 100 plus "0200" gives 300. A non-numeric amount is caught and leaves the
          // total unchanged.
          if (target[1].equals("react")) {
            writePaidAmount(price);
          }
          else {
            readPaidAmount();
            paidAmount += Integer.parseInt(target[3].trim());
            writePaidAmount(paidAmount);

          }
          // Only an empty kind field writes the activated marker and makes the method return true.
          if (target[1].equals("")) {
            markActivated();
            result = true;
          }

          String code = paidAmount + "";
          messageCounter += 1;
          if (activationCode.trim().equals(code.trim())) {
          }
        }
        catch (NumberFormatException nfe) {
          nfe.printStackTrace();
        }
        catch (NullPointerException npe) {
          npe.printStackTrace();
        }
      }
    }

    // Payment is complete once the total reaches price; the state then moves to 8004 and the
    // completion screen is shown, but only while retryEnabled is set.
    if (paidAmount >= price && retryEnabled) {
      writeStateCode(8004);
      if (retryEnabled) {
        showCompletion();
      }
    }
    return result;
  }

  /**
   * Runs on the thread started by commandAction through run. It updates the state code and page
   * count, sends the request over the mode's transport, handles the reply or the send result, and
   * always ends by scheduling the retry timer.
   */
  private void runStateMachine() {
    switch (readStateCode()) {
      // First send: moves to 8002, marks the flow waiting and sets record 11 to 8101. The page
      // count rounds up to 20-unit steps, for example price 310 with nothing paid gives 15, then
      // 16 because 310 - 300 > 0.
      case 8001:
        writeStateCode(8002);
        waiting = true;

        writeLastCount(8101);
        readPaidAmount();

        pageCount = (price - paidAmount) / 20;
        if ( (price - pageCount * 20) > 0) {
          pageCount++;

        }
        writePageCount(pageCount);
        remaining = price;
        break;
      // Repeat send: if the total already covers price (and is above 0), it marks 8004, cancels
      // the timer and sends nothing; otherwise it recomputes remaining and the page count.
      case 8002:
        if ( (paidAmount >= price) && (paidAmount > 0)) {
          writeStateCode(8004);
          timer.cancel();
          return;
        }
        readPaidAmount();
        remaining = price - paidAmount;
        pageCount = remaining / 20;
        writePageCount(pageCount);
        if ( (paidAmount - pageCount * 20) > 0) {
          pageCount++;

        }
        writePageCount(pageCount);
        break;
    }
    // Returns the display to the host screen before the network work starts.
    display.setCurrent(previousScreen);
    String channel = getChannel();
    if (channel.equals("NOPUSH")) {
      writeStateCode(8001);
      waiting = false;
      return;
    }
    String[] messages = buildMessage(channel);
    switch (mode) {
      // HTTP path: any response line containing <AKEY> is stripped of both tags and decrypted. If
      // decryption throws, the raw line is parsed as the reply instead.
      case 100:
        openHttpConnection(messages);
        byte[] response = readHttpResponse();
        String[] lines = splitString(bytesToString(response), "\n");
        for (int i = 0; i < lines.length; i++) {
          if (lines[i].indexOf("<AKEY>") != -1) {
            String strLine = lines[i];
            strLine = replaceAll(strLine, "<AKEY>", "");
            strLine = replaceAll(strLine, "</AKEY>", "");
            try {
              messageBody = encodeField(strLine);
              messageBody = stripPadding(messageBody);
            }
            catch (Exception ex) {
              messageBody = strLine;
            }
            boolean ok = applyMessage();
            if (ok) {
              showSuccess();
            }
          }
        }
        break;
      // SMS path: a failed send resets to 8001 and shows the failure screen without scheduling a
      // retry. On success, the sent counter is reset and the time restamped once more than
      // timeoutMs has passed since the stored last time.
      case 101:
        String result = "";
        result = sendSms(messages, smsAddress);
        if (!result.equals("smsok")) {
          writeStateCode(8001);
          waiting = false;
          showFailure();
          return;
        }
        writeStateCode(8002);
        lastTime = readLastTime();
        if (System.currentTimeMillis() > lastTime + timeoutMs) {
          sentCount = 0;
          writeSentCount(sentCount);
          lastTime = System.currentTimeMillis();
          writeLastTime(lastTime);
        }
        break;
    }
    ready = true;
    if (ready) {
      scheduleRetry();
    }

  }

  /**
   * Reads and decrypts record 0. It returns true only when the plaintext equals activatedValue; a
   * missing store, an empty record or a decryption exception all give false.
   */
  public boolean isActivated() {
    boolean result = true;
    String flag = null;
    boolean noStore = !recordStoreExists("PARECORD");
    if (noStore) {
      return false;
    }
    byte[] response = readRecord(0);
    if (response.length > 0) {
      try {
        flag = decrypt(deriveKey(), response);
      }
      catch (Exception ex) {
        ex.printStackTrace();
        return false;
      }
    }
    else {
      flag = null;
    }
    if (activatedValue.equals(flag)) {
      result = true;
    }
    else {
      result = false;
    }
    return result;
  }

  private void markActivated() {
    writeRecord(encrypt(deriveKey(), activatedValue), 0);
  }

  /**
   * Stores text as UTF-8 through writeRecord; all string and number records go through here.
   */
  private void writeEncodedRecord(String text, int position) {
    writeRecord(encodeUtf8(text.toCharArray()), position);
  }

  /**
   * Numbers are stored as decimal text, which is what the read helpers parse.
   */
  private void writeIntRecord(int number, int position) {
    writeEncodedRecord(new StringBuffer(String.valueOf(number)).toString(),
                       position);
  }

  /**
   * Opens the existing store without creating it and replaces the record at recordIds[position];
   * RMS errors are printed and not passed to the caller.
   */
  private void writeRecord(byte[] record, int position) {
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore("PARECORD", false);
      store.setRecord(recordIds[position], record, 0, record.length);
    }
    catch (RecordStoreFullException e) {
      e.printStackTrace();
    }
    catch (RecordStoreNotFoundException e) {
      e.printStackTrace();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }
    finally {
      try {
        store.closeRecordStore();
      }
      catch (RecordStoreNotOpenException e) {
        log("paRecordSave():Exception");
      }
      catch (RecordStoreException e) {
        log("paRecordSave():Exception");
      }
    }
  }

  /**
   * Returns the one record's bytes, or an empty array when readRecords gave nothing back.
   */
  private byte[] readRecord(int position) {
    byte[][] response = readRecords("PARECORD",
                                    new int[] {recordIds[position]});
    byte[] value = null;
    if (response.length == 0) {
      return new byte[0];
    }
    else {
      value = response[0];
    }
    return value;
  }

  /**
   * All or nothing: if the store cannot be opened, store stays null, and the exception in the loop
   * makes the method return an empty outer array; any read failure does the same.
   */
  private byte[][] readRecords(String storeName, int ids[]) {
    RecordStore store = null;
    byte[][] bytes = new byte[ids.length][];
    if (bytes.length == 0) {
      return new byte[0][0];
    }
    try {
      store = RecordStore.openRecordStore(storeName, false);
    }
    catch (RecordStoreFullException e) {
      e.printStackTrace();
    }
    catch (RecordStoreNotFoundException e) {
      e.printStackTrace();
    }
    catch (RecordStoreException e) {
      e.printStackTrace();
    }

    try {
      for (int i = 0; i < ids.length; i++) {
        bytes[i] = store.getRecord(ids[i]);
      }
      store.closeRecordStore();
    }
    catch (Exception e) {
      return new byte[0][0];
    }

    return bytes;

  }

  /**
   * Tests for the store by opening it without the create flag; any failure counts as absent.
   */
  private boolean recordStoreExists(String storeName) {
    RecordStore rms = null;
    boolean result = false;
    try {
      rms = RecordStore.openRecordStore(storeName, false);
      rms.closeRecordStore();
      result = true;
    }
    catch (Exception e) {
      try {
        if (rms != null) {
          rms.closeRecordStore();
        }
      }
      catch (Exception ex) {}

      result = false;
    }
    return result;
  }

  /**
   * Opening with the create flag makes the store if needed; errors are swallowed, so callers learn
   * of a failure only from later reads.
   */
  private void createRecordStore(String storeName) {
    try {
      RecordStore rms = RecordStore.openRecordStore(storeName, true);
      rms.closeRecordStore();
    }
    catch (Exception e) {
    }
  }

  /**
   * Errors, such as a store that does not exist, are swallowed.
   */
  private void deleteRecordStore(String storeName) {
    try {
      RecordStore.deleteRecordStore(storeName);
    }
    catch (Exception e) {
    }
  }

  /**
   * Adds the records in order. A failure stops partway and only closes the store, so the store can
   * be left with fewer than 13 records, which hasAllRecords then treats as incomplete.
   */
  private void addRecords(String storeName, byte[][] data, int[] offsets, int[] numBytes) {
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(storeName, false);
      for (int i = 0; i < data.length; i++) {
        store.addRecord(data[i], offsets[i], numBytes[i]);
      }
      store.closeRecordStore();
      store = null;
    }
    catch (Exception ex) {
      if (store != null) {
        try {
          store.closeRecordStore();
        }
        catch (Exception ex2) {
        }
      }
    }
  }

  /**
   * Loads the configuration and checks it. It returns false when loading throws, the product code
   * is not 8 characters, the activation code is longer than 4 or not numeric, the key does not
   * survive Base64 decoding and bit reversal, or the normalized IMEI is not a number.
   */
  private boolean validateConfig() {
    boolean result = true;

    try {
      loadConfig();
      productCode = configLines[0];
      activationCode = configLines[1];
      encryptedKey = configLines[2];
      imei = readImei();
      smsAddress = "sms://" + configLines[3];
      hotline = configLines[19];

    }
    catch (Exception ex1) {
      return false;
    }
    try {
      timeoutMs = Integer.parseInt(configLines[23]);
    }
    catch (Exception ex0) {
      timeoutMs = 300000;
    }
    if (productCode.length() != 8) {
      return false;
    }
    if (activationCode.length() > 4) {
      return false;
    }
    // "0000" is skipped because removing its zeros leaves nothing to parse. For "0300", removing
    // CR, LF and zeros leaves "3", which parses and passes.
    if (!activationCode.equals("0000")) {
      try {
        String tempCode = replaceAll(replaceAll(replaceAll(activationCode,
            "\r", ""), "\n", ""), "0", "");
        int tmpVal = Integer.parseInt(tempCode);
        if (tmpVal < 0) {
          return false;
        }
      }
      catch (Exception ex) {
        return false;
      }
    }

    try {
      byte[] base64Key = reverseBits(base64Decode(
          encodeUtf8(encryptedKey.toCharArray())));
      String str = new String(base64Key);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }

    // normalizeImei throws when fewer than 17 characters remain, and 17 digits always fit in a
    // long, so this accepts exactly the IMEIs that are 17 digits after dash removal.
    try {
      long numericImei = Long.parseLong(normalizeImei(imei));
      return result;
    }
    catch (Exception ex2) {
      return false;
    }
  }

  protected static void log(String log) {
    System.out.println(log);
  }

  /**
   * Builds the single request string, as an HTTP query in mode 100 and as a run of fields without
   * separators in mode 101. The field widths are fixed by padding, so the receiver can split the
   * SMS by position.
   */
  private String[] buildMessage(String pushAddress) {
    if (pushAddress == "") {
      pushAddress = "sms://:" + configLines[4];
    }
    String[] messages = new String[1];

    String header = "";
    String actual = "";
    String description = "";
    String signature = "";
    String productId = "";
    String locale = "";
    String platform = "";
    String sign = "";
    String deviceInfo = "";

    // Zero-pads the price to 4 digits, for example 300 gives "0300"; a price above 9999 stays 5
    // digits because the loop count goes negative.
    String priceStr = String.valueOf( (int) price);
    int topUp = 4 - priceStr.length();
    for (int i = 0; i < topUp; i++) {
      priceStr = "0" + priceStr;
    }
    if (configLines[21].equals("2.1")) {
      header = padToLength(configLines[6], 6) + " ";
    }
    else {
      header = padToLength(configLines[6], 6);
    }
    actual = encryptedKey;
    description = encryptedKey;
    // normalizeImei always returns 17 characters, so exactly 3 are filled. With a time ending in
    // 457, the padding is "457", the seed is 457, and scrambleImei uses row 7.
    productId = normalizeImei(replaceAll(imei, "IMEI ", ""));
    if (productId.length() < 20) {
      // Fill up to 20 characters with the tail of the current time
      int remaining = 20 - productId.length();
      String timeStamp = String.valueOf(System.currentTimeMillis());
      String padding = timeStamp.substring(timeStamp.length() - remaining,
                                           timeStamp.length());
      String partialImei = scrambleImei(productId, Integer.parseInt(padding));
      productId = partialImei + padding;
    }
    locale = System.getProperty("microedition.locale");
    platform = replaceAll(System.getProperty("microedition.platform"),
                          "SonyEricsson",
                          "SE");
    // The signature joins the key, the push address and the product name hash, fixed to 47
    // characters for protocol 2.0 and 31 otherwise, then encrypted into sign.
    signature = description + ";" + pushAddress + ";" +
        String.valueOf(configLines[8].hashCode());
    if (configLines[21].equals("2.0")) {
      signature = padToLength(signature, 47);
    }
    else if (configLines[21].equals("2.1")) {
      signature = padToLength(signature, 31);
    }
    else {
      signature = padToLength(signature, 31);
    }
    sign = decodeField(signature);
    String tempPTC = ptcNumber;
    if (tempPTC.trim().equals("") || tempPTC.length() != 15) {
      tempPTC = "000000000000000";
    }
    String isBuyChar = flagChar;
    if (isBuyChar.trim().equals("") || isBuyChar.length() != 1) {
      isBuyChar = "X";
    }
    // Device info is key, locale, platform and page count, fixed at 32 characters, so long values
    // are cut off.
    deviceInfo = padToLength(actual + ";" + locale + ";" + platform + ";" +
                             pageCount, 32);
    switch (mode) {
      case 100:
        if (configLines[21].equals("2.0")) {
          messages[0] = "PNUM=98765432&AID=" + productId +
              "&FEE=" + priceStr + "&TIME=" + System.currentTimeMillis() +
              "&AREQ=" + sign + "&MI=" + deviceInfo;
        }
        else if (configLines[21].equals("2.1")) {
          String encode = "PNUM=98765432&AID=" +
              productId +
              "&FEE=" + priceStr + "&TIME=" + System.currentTimeMillis() +
              "&AREQ=" + sign + "&MI=" + deviceInfo + "&PTCNO=" + tempPTC +
              "&FLAG=" + isBuyChar;
          messages[0] = encode;
        }
        else {
          messages[0] = "PNUM=98765432&AID=" + productId +
              "&FEE=" + priceStr + "&TIME=" + System.currentTimeMillis() +
              "&AREQ=" + sign + "&MI=" + deviceInfo + "&PTCNO=" + tempPTC +
              "&FLAG=" + isBuyChar;
        }
        break;
      // SMS layout: header (6, or 7 in 2.1), product id (20), price (4), product code (8), sign,
      // device info (32), and for any protocol other than 2.0 the 15-character point-card number
      // and 1 flag character.
      case 101:
        if (configLines[21].equals("2.0")) {
          messages[0] = header + productId + priceStr + productCode + sign +
              deviceInfo;
        }
        else if (configLines[21].equals("2.1")) {
          String temp = tempPTC + isBuyChar;
          messages[0] = header + productId + priceStr + productCode + sign +
              deviceInfo + temp;
        }
        else {
          String temp = tempPTC + isBuyChar;
          messages[0] = header + productId + priceStr + productCode + sign +
              deviceInfo + temp;
        }
        break;
    }
    return messages;
  }

  /**
   * The last IMEI digit picks one of configLines[9] to [18]; for example an IMEI ending in 7
   * selects configLines[16]. deriveKey uses the chosen line.
   */
  private String selectSmsTemplate() {
    long phoneNumber = Long.parseLong(normalizeImei(imei));
    String templateSelected = "";
    int lastDigit = (int) (phoneNumber % 10);
    if (lastDigit >= 0 && lastDigit < 10) {
      templateSelected = configLines[9 + (int) lastDigit];
    }
    else {
      templateSelected = configLines[9];
    }
    return templateSelected;
  }

  /**
   * Splits the UTF-8 text on "\n" only, so lines written with CRLF keep a trailing "\r"; then it
   * loads the locale texts, which need configLines[5] as a fallback.
   */
  private void loadConfig() {
    String file = decodeUtf8( (readResource("/config")));
    String[] delimit = splitString(file, "\n");
    delimit = null;
    configLines = splitString(file, "\n");
    file = null;
    loadLocaleStrings();
  }

  /**
   * Tries a resource named after the lowercased platform locale, for example "/en-us". When that
   * resource is missing, every locale falls back to the resource named by configLines[5]; the zh
   * and en branches both retry the same name.
   */
  private void loadLocaleStrings() {
    byte[] resources = null;
    String locale = System.getProperty(localeKey).toLowerCase();

    try {
      resources = readResource("/" + locale);
    }
    catch (Exception ex) {
      if (locale.indexOf("zh") >= 0) {
        try {
          resources = readResource("/" + configLines[5]);
        }
        catch (Exception ex3) {
          resources = readResource("/" + configLines[5]);
        }
      }
      else if (locale.indexOf("en") >= 0) {
        try {
          resources = readResource("/" + configLines[5]);
        }
        catch (Exception ex3) {
          resources = readResource("/" + configLines[5]);
        }
      }
      else {
        try {
          resources = readResource("/" + configLines[5]);
        }
        catch (Exception ex3) {
        }
      }
    }

    // Blocks are separated by a blank line and lines by "\n"; the fixed indexes below require at
    // least 25 blocks and nine labels in block 0, or they throw ArrayIndexOutOfBoundsException.
    String text = decodeUtf8(resources);
    resources = null;

    String blockDelimiter = "\n\n";
    String lineDelimiter = "\n";

    String[] blocks = splitString(text, blockDelimiter);
    text = null;
    String[][] table = new String[blocks.length][];

    for (int i = 0; i < blocks.length; i++) {
      table[i] = splitString(blocks[i], lineDelimiter);
    }

    blocks = null;
    blockDelimiter = null;
    lineDelimiter = null;

    this.configTable = table;
    confirmLabel = this.configTable[0][0];
    backLabel = this.configTable[0][1];
    sendLabel = this.configTable[0][2];
    yesLabel = this.configTable[0][3];
    closeLabel = this.configTable[0][4];
    quitLabel = this.configTable[0][5];
    retryLabel = this.configTable[0][6];
    helpLabel = this.configTable[0][7];
    noLabel = this.configTable[0][8];

    menuScreen = this.configTable[1];
    activateScreen = this.configTable[2];
    readyScreen = this.configTable[3];
    helpScreen = this.configTable[4];
    aboutScreen = this.configTable[5];
    timeoutScreen = this.configTable[6];
    confirmScreen = this.configTable[7];
    exitScreen = this.configTable[8];
    failScreen = this.configTable[9];
    statusScreen = this.configTable[10];
    waitingScreen = this.configTable[11];
    blockedScreen = this.configTable[12];
    promptScreen = this.configTable[13];
    retryScreen = this.configTable[14];
    smsScreen = this.configTable[15];
    codeScreen = this.configTable[16];
    detailScreen = this.configTable[17];
    notifyScreen = this.configTable[18];
    codeEntryScreen = this.configTable[19];
    listScreen = this.configTable[20];
    errorScreen = this.configTable[21];
    successScreen = this.configTable[22];
    pointCardScreen = this.configTable[23];
    paymentScreen = this.configTable[24];

    // Commands are told apart in commandAction by label text only; the priority values affect only
    // how the platform orders them.
    backCommand = new Command(backLabel, Command.ITEM, 2);
    quitCommand = new Command(quitLabel, Command.ITEM, 6);
    okCommand = new Command(confirmLabel, Command.OK, 1);
    secondaryCommand = new Command(sendLabel, Command.ITEM, 5);
    yesCommand = new Command(yesLabel, Command.OK, 4);
    closeCommand = new Command(closeLabel, Command.ITEM, 3);
    retryCommand = new Command(retryLabel, Command.OK, 7);
    helpCommand = new Command(helpLabel, Command.ITEM, 5);
    noCommand = new Command(noLabel, Command.OK, 1);
  }

  /**
   * Reads the IMEI through the property key for the handset family named in configLines[22], with
   * a second key for some families. A null property is replaced by a fixed number. A blank result,
   * or any result shorter than 17 characters, makes validateConfig fail.
   */
  private String readImei() {
    String imeiValue = "";
    if (configLines[22].trim().equals("SE")) {
      imeiValue = System.getProperty(sonyEricssonImeiKey);
    }
    else if (configLines[22].trim().equals("NOKIAS40")) {
      imeiValue = System.getProperty(nokiaS40ImeiKey);
      if (imeiValue == null || imeiValue.equals("")) {
        imeiValue = System.getProperty(nokiaImeiKey);
      }
    }
    else if (configLines[22].trim().equals("NOKIAS60")) {
      imeiValue = System.getProperty(nokiaS60ImeiKey);
      if (imeiValue == null || imeiValue.equals("")) {
        imeiValue = System.getProperty(nokiaImeiKey);
      }
    }
    else if (configLines[22].trim().equals("SAMSUNG")) {
      imeiValue = System.getProperty(samsungImeiKey);
    }
    else if (configLines[22].trim().equals("MOTOROLA")) {
      imeiValue = System.getProperty(genericImeiKey);
      if (imeiValue == null || imeiValue.equals("")) {
        imeiValue = System.getProperty(motorolaImeiKey);
      }
    }
    else if (configLines[22].trim().equals("SIEMENS")) {
      imeiValue = System.getProperty(siemensImeiKey);
    }
    else if (configLines[22].trim().equals("SHARP")) {
    }
    else if (configLines[22].trim().equals("TOSHIBA")) {
    }
    if (imeiValue == null) {
      imeiValue = "98765432109876543";
    }
    return imeiValue;
  }

  /**
   * Copies a bundled resource byte by byte into the shared buffer and returns a fresh array. A
   * missing resource makes getResourceAsStream return null, and the read then throws, which
   * loadLocaleStrings relies on to choose its fallback.
   */
  private byte[] readResource(String resourceName) {
    int i;
    Object o = this;
    InputStream is = o.getClass().getResourceAsStream(resourceName);
    resourceBuffer.reset();
    try {
      while ( (i = is.read()) != -1) {
        resourceBuffer.write(i);
      }
      is.close();
    }
    catch (IOException e) {
      throw new RuntimeException(e.getMessage());
    }
    return resourceBuffer.toByteArray();
  }

  /**
   * Shared by every call to readResource; it is reset at the start of each read.
   */
  static ByteArrayOutputStream resourceBuffer = new ByteArrayOutputStream();

  /**
   * Decode a UTF-8 encoded byte-array into a String. <br><br>
   *
   * Sequences of up to six octets are accepted; values wider than 16 bits
   * are truncated to a Java char. Malformed sequences become '?'.
   *
   * @param utf8Bytes the byte-array to decode
   * @return the decoded String, or an empty String for null input
   */
  private String decodeUtf8(byte[] utf8Bytes) {
    char graphicChar = 0;

    if (utf8Bytes == null) {
      return "";
    }

    // The branches below skip continuation bytes with +=, and the increment at the end skips the
    // lead byte. A malformed lead byte advances only one position, so the bytes after it are
    // checked again.
    StringBuffer stringBuffer = new StringBuffer(utf8Bytes.length);

    int byteCounter = 0;
    while (byteCounter < utf8Bytes.length) {
      // Determine if the byte corresponds to one encoded
      // using only one octet. If so, then the Java char is
      // simply the octet.
      if ( (utf8Bytes[byteCounter] & ~0x7F) == 0) {
        graphicChar = (char) utf8Bytes[byteCounter];
        stringBuffer.append(new Character(graphicChar));
      }

      // Determine if the byte corresponds to one encoded
      // using only two octets. If so, then the Java char is
      // the combination of the bits of this octet plus the
      // bits from the next octet in the encoded byte-array.
      else if ( (utf8Bytes[byteCounter] & ~0x1F) == (byte) 0xC0) {
        // The lead byte is sign-extended to int, so masking with ~0x1F keeps the high bits and the
        // result can equal (byte) 0xC0 as a negative int. The length check guards the lookahead at
        // the array end.
        if ( (utf8Bytes.length > byteCounter + 1) &&
            ( (utf8Bytes[byteCounter + 1] & ~0x3F) == (byte) 0x80)) {
          // For example, C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
          graphicChar = (char) ( (char) (utf8Bytes[byteCounter] & 0x1F) << 6);
          graphicChar = (char) (graphicChar |
                                (char) (utf8Bytes[byteCounter + 1] & 0x3F));
          stringBuffer.append(new Character(graphicChar));
          byteCounter += 1;
        }
        else {
          stringBuffer.append("?");
        }
      }

      // Determine if the byte corresponds to one encoded
      // using only three octets. If so, then the Java char is
      // the combination of the bits of this octet plus the
      // bits from the next two octets in the encoded byte-array.
      else if ( (utf8Bytes[byteCounter] & ~0x0F) == (byte) 0xE0) {
        if ( (utf8Bytes.length > byteCounter + 2) &&
            ( (utf8Bytes[byteCounter + 1] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 2] & ~0x3F) == (byte) 0x80)) {
          graphicChar = (char) ( (char) (utf8Bytes[byteCounter] & 0x0F) << 12);
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 1] & 0x3F) <<
                                 6));
          graphicChar = (char) (graphicChar |
                                (char) (utf8Bytes[byteCounter + 2] & 0x3F));
          stringBuffer.append(new Character(graphicChar));
          byteCounter += 2;
        }
        else {
          stringBuffer.append("?");
        }
      }

      // Determine if the byte corresponds to one encoded
      // using only four octets. If so, then the Java char is
      // the combination of the bits of this octet plus the
      // bits from the next three octets in the encoded byte-array.
      else if ( (utf8Bytes[byteCounter] & ~0x07) == (byte) 0xF0) {
        if ( (utf8Bytes.length > byteCounter + 3) &&
            ( (utf8Bytes[byteCounter + 1] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 2] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 3] & ~0x3F) == (byte) 0x80)) {
          graphicChar = (char) ( (char) (utf8Bytes[byteCounter] & 0x07) << 18);
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 1] & 0x3F) <<
                                 12));
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 2] & 0x3F) <<
                                 6));
          graphicChar = (char) (graphicChar |
                                (char) (utf8Bytes[byteCounter + 3] & 0x3F));
          stringBuffer.append(new Character(graphicChar));
          byteCounter += 3;
        }
        else {
          stringBuffer.append("?");
        }
      }

      // Determine if the byte corresponds to one encoded
      // using only five octets. If so, then the Java char is
      // the combination of the bits of this octet plus the
      // bits from the next four octets in the encoded byte-array.
      else if ( (utf8Bytes[byteCounter] & ~0x03) == (byte) 0xF8) {
        if ( (utf8Bytes.length > byteCounter + 4) &&
            ( (utf8Bytes[byteCounter + 1] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 2] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 3] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 4] & ~0x3F) == (byte) 0x80)) {
          graphicChar = (char) ( (char) (utf8Bytes[byteCounter] & 0x03) << 24);
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 1] & 0x3F) <<
                                 18));
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 2] & 0x3F) <<
                                 12));
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 3] & 0x3F) << 6));
          graphicChar = (char) (graphicChar |
                                (char) (utf8Bytes[byteCounter + 4] & 0x3F));
          stringBuffer.append(new Character(graphicChar));
          byteCounter += 4;
        }
        else {
          stringBuffer.append("?");
        }
      }

      // Determine if the byte corresponds to one encoded
      // using only six octets. If so, then the Java char is
      // the combination of the bits of this octet plus the
      // bits from the next five octets in the encoded byte-array.
      else if ( (utf8Bytes[byteCounter] & ~0x01) == (byte) 0xFC) {
        if ( (utf8Bytes.length > byteCounter + 5) &&
            ( (utf8Bytes[byteCounter + 1] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 2] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 3] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 4] & ~0x3F) == (byte) 0x80) &&
            ( (utf8Bytes[byteCounter + 5] & ~0x3F) == (byte) 0x80)) {
          graphicChar = (char) ( (char) (utf8Bytes[byteCounter] & 0x03) << 30);
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 1] & 0x3F) <<
                                 24));
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 2] & 0x3F) <<
                                 18));
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 3] & 0x3F) <<
                                 12));
          graphicChar = (char) (graphicChar |
                                ( (char) (utf8Bytes[byteCounter + 4] & 0x3F) <<
                                 6));
          graphicChar = (char) (graphicChar |
                                (char) (utf8Bytes[byteCounter + 5] & 0x3F));
          stringBuffer.append(new Character(graphicChar));
          byteCounter += 5;
        }
        else {
          stringBuffer.append("?");
        }
      }

      // Indicate not-valid UTF-8 char.
      else {
        stringBuffer.append("?");
      }
      byteCounter++;
    }

    if (stringBuffer == null) {
      return null;
    }

    return stringBuffer.toString();
  }

  /**
   * Encode a Java char-array in UTF-8 format.
   *
   * @param chars        the array of chars to encode into a UTF-8 byte-array
   * @return the UTF-8 bytes, or null for null input
   */
  private byte[] encodeUtf8(char[] chars) {
    byte[] utf8Bytes = null;
    byte[] tempBytes = null;
    int byteCount = 0;

    if (chars == null) {
      return null;
    }

    // Start with a buffer for the worst case of six octets per char
    tempBytes = new byte[chars.length * 6];

    // Scan each char in the Unicode-String and
    // detect to how many bytes the character
    // needs to be encoded in UTF-8.
    // Write this octets from the char into the
    // UTF-8 encoded byte-array accordingly.
    for (int j = 0; j < chars.length; j++) {
      // Determine whether the char is representable
      // in only 1 octet (bits 7-31 are zero).
      if ( (chars[j] >> 7) == 0) {
        // Each char takes the shortest branch whose width fits; 0xE9 fails the 7-bit test, so the
        // next branch writes C3 A9, the inverse of the decodeUtf8 example.
        tempBytes[byteCount] = (byte) (chars[j] & 0x7F);
        byteCount++;
      }

      // Determine whether the char is representable
      // in only 2 octets (bits 11-31 are zero).
      // Note that 0x7FF is the last 11-bit value
      else if ( (chars[j] >> 11) == 0) {
        tempBytes[byteCount] = (byte) (0xC0 | (chars[j] >> 6) &
                                       0x1F);
        tempBytes[byteCount + 1] = (byte) (0x80 |
            chars[j] &
            0x3F);
        byteCount += 2;
      }

      // Determine whether the char is representable
      // in only 3 octets (bits 16-31 are zero).
      // Note that 0x0FFFF is the last 16-bit value
      else if ( (chars[j] >> 16) == 0) {
        tempBytes[byteCount] = (byte) (0xE0 | (chars[j] >> 12) &
                                       0x0F);
        tempBytes[byteCount + 1] = (byte) (0x80 |
            (chars[j] >> 6) &
            0x3F);
        tempBytes[byteCount + 2] = (byte) (0x80 | chars[j] &
            0x3F);
        byteCount += 3;
      }

      // Determine whether the char is representable
      // in only 4 octets (bits 21-31 are zero).
      // Note that 0x1FFFFF is the last 21-bit value
      else if ( (chars[j] >> 21) == 0) {
        tempBytes[byteCount] = (byte) (0xF0 | (chars[j] >> 18) &
                                       0x07);
        tempBytes[byteCount + 1] = (byte) (0x80 |
            (chars[j] >> 12) &
            0x3F);
        tempBytes[byteCount + 2] = (byte) (0x80 |
            (chars[j] >> 6) &
            0x3F);
        tempBytes[byteCount + 3] = (byte) (0x80 | chars[j] &
            0x3F);
        byteCount += 4;
      }

      // Determine whether the char is representable
      // in only 5 octets (bits 26-31 are zero).
      // Note that 0x03FFFFFF is the last 26-bit value
      else if ( (chars[j] >> 26) == 0) {
        tempBytes[byteCount] = (byte) (0xF8 | (chars[j] >> 24) &
                                       0x03);
        tempBytes[byteCount + 1] = (byte) (0x80 |
            (chars[j] >> 18) &
            0x3F);
        tempBytes[byteCount + 2] = (byte) (0x80 |
            (chars[j] >> 12) &
            0x3F);
        tempBytes[byteCount + 3] = (byte) (0x80 |
            (chars[j] >> 6) &
            0x3F);
        tempBytes[byteCount + 4] = (byte) (0x80 | chars[j] & 0x3F);
        byteCount += 5;
      }

      // Determine whether the char is representable
      // in only 6 octets (bit 31 is zero).
      // Note that 0x7FFFFFFF is the last 31-bit value
      else if ( (chars[j] >> 31) == 0) {
        tempBytes[byteCount] = (byte) (0xFC | (chars[j] >> 30) & 0x01);
        tempBytes[byteCount + 1] = (byte) (0x80 |
            (chars[j] >> 24) &
            0x3F);
        tempBytes[byteCount + 2] = (byte) (0x80 |
            (chars[j] >> 18) &
            0x3F);
        tempBytes[byteCount + 3] = (byte) (0x80 |
            (chars[j] >> 12) &
            0x3F);
        tempBytes[byteCount + 4] = (byte) (0x80 |
                                           (chars[j] >> 6) &
                                           0x3F);
        tempBytes[byteCount + 5] = (byte) (0x80 | chars[j] & 0x3F);
        byteCount += 6;
      }
    }

    // Trim off any excess, and return the UTF-8 encoded bytes
    utf8Bytes = new byte[byteCount];
    System.arraycopy(tempBytes, 0, utf8Bytes, 0, byteCount);
    tempBytes = null;

    return utf8Bytes;
  }

  /**
   * Splits a line of text into an array of String using the specified delimiter.
   * The parts do not contain the delimiter.
   *
   * @param inputResource the text to split
   * @param delimiter the separator
   * @return the parts of the text
   */
  private String[] splitString(String inputResource, String delimiter) {
    Vector v = new Vector();
    int startIndex = 0;
    int delimiterIndex = 0;

    // The loop ends when indexOf returns -1, and the rest after the last delimiter is added after
    // it; "a;;b" split on ";" gives "a", "" and "b", and a trailing delimiter adds a final empty
    // part.
    while (delimiterIndex > -1) {
      delimiterIndex = inputResource.indexOf(delimiter, startIndex);
      if (delimiterIndex >= startIndex) {
        v.addElement(inputResource.substring(startIndex, delimiterIndex));
        startIndex = delimiterIndex + delimiter.length();
      }
    }
    v.addElement(inputResource.substring(startIndex,
                                         inputResource.length()));

    String[] result = new String[v.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = (String) v.elementAt(i);
    }

    return result;
  }

  /**
   * Encodes with this class's alphabet, whose last two symbols are '.' and '/', and pads with '*'.
   * Each 3 input bytes become 4 symbols. Null or empty input returns null.
   */
  private static byte[] base64Encode(byte[] octetData) {
    if (octetData == null || octetData.length == 0) {
      return null;
    }

    byte[] base64Bytes = null;
    ByteArrayInputStream input = new ByteArrayInputStream(octetData);
    int buffer[] = new int[3];

    try {

      int octetCount = octetData.length;
      int remainder = 0;
      if ( (remainder = (octetCount % 3)) != 0) {
        octetCount = octetCount + (3 - remainder);
      }
      // For example, 5 bytes round up to 6, giving an 8-symbol capacity.
      int encodeLength = ( (octetCount * 4) / 3);
      ByteArrayOutputStream output = new ByteArrayOutputStream(encodeLength);

      boolean done = false;
      while (!done && ( (buffer[0] = input.read()) != -1)) {

        buffer[1] = input.read();
        buffer[2] = input.read();

        // 1st Block
        output.write(base64Alphabet[buffer[0] >>
                     2]);

        // 2nd Block
        if (buffer[1] != -1) {
          output.write(base64Alphabet[ (buffer[0] << 4) & 0x30 |
                       (buffer[1] >>
                        4)]);
        }
        else {
          // One byte left: "M" (77) gives 77 >> 2 = 19 'T' and (77 << 4) & 0x30 = 16 'Q', so the
          // output is "TQ**".
          output.write(base64Alphabet[ (buffer[0] << 4) & 0x30]);
          output.write('*');
          output.write('*');
          done = true;
          continue;
        }

        // 3rd Block
        if (buffer[2] != -1) {
          output.write(base64Alphabet[ (buffer[1] << 2) & 0x3C |
                       (buffer[2] >>
                        6)]);
        }
        else {
          output.write(base64Alphabet[ (buffer[1] <<
                                        2) &
                       0x3C]);
          output.write('*');
          done = true;
          continue;
        }

        // 4th Block
        output.write(base64Alphabet[buffer[2] & 0x3F]);
      }
      output.flush();
      base64Bytes = output.toByteArray();
      input.close();
      output.close();
    }
    catch (Exception ex) {
    }
    return base64Bytes;
  }

  /**
   * Decode Base64-encoded data.
   *
   * @param base64Data the octet-array to decode
   * @return the decoded bytes, or null for null or empty input
   */
  private static byte[] base64Decode(byte[] base64Data) {

    // Decodes text in this class's alphabet. Whitespace, '=' and '*' are skipped by
    // readBase64Char, so the end of the input marks where the final group stops.
    byte[] octetData = null;

    int buffer[] = new int[] {0, 0, 0, 0};

    if (base64DecodeTable == null) {
      initBase64Table();
    }

    // If the data is null or empty, then simply return null
    if ( (base64Data == null) || (base64Data.length == 0)) {
      return null;
    }

    // Otherwise, decode the data from base64.
    ByteArrayInputStream input = new ByteArrayInputStream(base64Data);

    int decodeLength = base64Data.length;
    int remainder = 0;
    if ( (remainder = decodeLength % 4) != 0) {
      decodeLength += (4 - remainder);
    }
    decodeLength = decodeLength * 3 / 4;
    ByteArrayOutputStream output = new ByteArrayOutputStream(decodeLength);

    try {

      boolean done = false;
      while (!done && ( (buffer[0] = readBase64Char(input)) != -1) &&
             ( (buffer[1] = readBase64Char(input)) != -1)) {

        buffer[2] = readBase64Char(input);
        buffer[3] = readBase64Char(input);

        // Write the first block if valid.
        output.write ( (buffer[0] << 2) | (buffer[1] >>
                                           4));

        // Stop at padding
        if (buffer[2] != -1) {
          output.write ( (buffer[1] << 4) | (buffer[2] >>
                                             2));
        }
        else {
          done = true;
          continue;
        }

        // Stop at padding
        if (buffer[3] != -1) {
          output.write ( (buffer[2] << 6) | (buffer[3]));
        }
        else {
          done = true;
          continue;
        }
      }
      output.flush();
    }
    catch (Exception ex) {
    }
    octetData = output.toByteArray();
    return octetData;
  }

  /**
   * Built lazily on the first decode. Symbols not in the alphabet map to -1, whitespace (including
   * form feed 12) to -2 and both padding marks to -3; readBase64Char skips every negative value.
   */
  private static void initBase64Table() {
    base64DecodeTable = new byte[127];
    for (int i = 0; i < base64DecodeTable.length; i++) {
      base64DecodeTable[i] = -1;
    }
    for (int i = 0; i < base64Alphabet.length; i++) {
      base64DecodeTable[base64Alphabet[i]] = (byte) i;
    }
    // -2 marks whitespace to skip, -3 marks padding
    base64DecodeTable[' '] = -2;
    base64DecodeTable['\n'] = -2;
    base64DecodeTable['\r'] = -2;
    base64DecodeTable['\t'] = -2;
    base64DecodeTable[12] = -2;
    base64DecodeTable['='] = -3;
    base64DecodeTable['*'] = -3;
  }

  /**
   * Helper method used to consume next base64-encoded character from
   * the given stream.
   *
   * @param stream the stream to read from
   * @return the decoded value, or -1 at the end of the stream
   */
  private static int readBase64Char(InputStream stream) {
    // Pull next byte out of base64-encoded data, ignoring
    // any non-base64 characters

    int nextByte = -1;
    // Reads until it finds a byte with a non-negative table value, or returns -1 at the end of the
    // stream. A byte outside the 127-entry table throws out of here, and base64Decode catches it
    // and keeps what it has decoded so far.
    int numDecodeIgnores = 0;

    do {
      try {
        nextByte = stream.read();
      }
      catch (Exception ex) {
        nextByte = -1;
      }
      // Return immediately if the end of the inputstream
      // has been reached
      if (nextByte == -1) {
        return -1;
      }

      int decodeValue = base64DecodeTable[ (byte) nextByte];
      if (decodeValue == -3) {
        numDecodeIgnores++;
      }
      if (decodeValue > -1) {
        return decodeValue;
      }
    }
    while (true);
  }

  /**
   * The 64 symbols in index order; the decode table is built from this same array, so encoding and
   * decoding stay matched.
   */
  private static final byte[] base64Alphabet = new byte[] {
      (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F',
      (byte) 'G',
      (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte)
      'M', (byte) 'N', (byte) 'O', (byte) 'P',
      (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte)
      'V', (byte) 'W', (byte) 'X', (byte) 'Y',
      (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte)
      'e', (byte) 'f', (byte) 'g', (byte) 'h',
      (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte)
      'n', (byte) 'o', (byte) 'p', (byte) 'q',
      (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v', (byte)
      'w', (byte) 'x', (byte) 'y', (byte) 'z',
      (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte)
      '5', (byte) '6', (byte) '7', (byte) '8',
      (byte) '9', (byte) '.', (byte) '/'};

  private static byte[] base64DecodeTable = null;

  // Reverses the bit order of every byte and the order of the bytes
  private byte[] reverseBits(byte[] data) {
    // For example, {0x01, 0x02} becomes {0x40, 0x80}: 0x01 mirrors to 0x80 and moves to the end,
    // and 0x02 mirrors to 0x40 and moves to the front.
    boolean bits[] = new boolean[8];
    byte test = 1;

    // Allocate the temporary array
    byte[] temp = new byte[data.length];

    for (int i = 0; i < data.length; i++) {
      // Place bits in boolean array
      test = 1;
      byte theValue = data[i];
      for (int j = 0; j < 8; j++) {
        if ( (theValue & test) == test) {
          bits[j] = true;
        }
        else {
          bits[j] = false;
        }
        test = (byte) (test << 1);
      }

      // Reverse bits into byte
      byte result = 0;
      for (int j = 0; j < 8; j++) {
        if (bits[j] == true) {
          result = (byte) (result | ( (byte) (1 << (7 -
              j))));
        }
      }
      temp[data.length - 1 - i] = result;
    }
    return temp;
  }

  // Removes dashes and keeps the last 17 characters
  private String normalizeImei(String text) {
    // For example, "IMEI 1234567890-1234567" gives "12345678901234567". Fewer than 17 characters
    // left after removing dashes throws StringIndexOutOfBoundsException.
    String temp = "";
    int start = 0;
    int index = 0;
    boolean done = false;

    while (!done) {
      index = text.indexOf("-", start);

      if (index == -1) {
        temp += text.substring(start, text.length());
        done = true;
      }
      else {
        temp += text.substring(start, index);
        start = index + 1;
      }
    }

    return temp.substring(temp.length() - 17);
  }

  /**
   * Built on first use; decrypt reuses it, while encrypt always builds a new one.
   */
  private BufferedCipher cipher = null;

  /**
   * Decrypts with the given key into a buffer sized by getOutputSize. A doFinal failure is
   * ignored. The trim removes the zero chars left in the unused end of the oversized buffer along
   * with surrounding whitespace.
   */
  private final String decrypt(byte[] byteSum, byte[] cipherText) {
    byte[] plainText = null;
    int plainTextLength = 0;

    if (cipher == null) {
      cipher = new PaddedBufferedCipher(new BlockCipherEngine(createCipherAlgorithm()));
    }
    cipher.init(false, new ByteArrayData(byteSum));
    plainText = new byte[cipher.getOutputSize(cipherText.length)];
    plainTextLength = cipher.processBytes(cipherText, 0, cipherText.length,
                                          plainText, 0);
    try {
      cipher.doFinal(plainText, plainTextLength);
    }
    catch (CipherException ce) {

    }
    return decodeUtf8(plainText).trim();
  }

  /**
   * Encrypts the UTF-8 bytes of the text. The returned array always has the full getOutputSize
   * length, and a doFinal failure is ignored.
   */
  private final byte[] encrypt(byte[] byteSum, String plainText) {
    byte[] data = encodeUtf8(plainText.toCharArray());
    byte[] cipherText = null;
    int length = byteSum.length;
    int cipherTextLength = 0;
    cipher = new PaddedBufferedCipher(new BlockCipherEngine(
        createCipherAlgorithm()));
    cipher.getCipher().init();
    cipher.init(true, new ByteArrayData(byteSum));
    cipherText = new byte[cipher.getOutputSize(data.length)];
    cipherTextLength = cipher.processBytes(data, 0, data.length, cipherText, 0);
    try {
      cipher.doFinal(cipherText, cipherTextLength);
    }
    catch (CipherException ce) {

    }
    return cipherText;
  }

  /**
   *
   * @return the CipherAlgorithm for the data encoding
   */
  private final CipherAlgorithm createCipherAlgorithm() {
    return new CipherAlgorithmImpl();
  }

  // Builds the 16-byte key from the IMEI, the product code and a template
  // line picked by the last IMEI digit
  private byte[] deriveKey() {
    // Key = bit-reversed first 16 IMEI bytes, XOR a 16-byte block made of the first 7 product-code
    // bytes (without '_') plus the first byte again and that 8-byte group bit-reversed, XOR the
    // first 16 bytes of the template line. It needs at least 7 product-code characters and 16
    // template characters, or arraycopy throws.
    String charImei = normalizeImei(imei).trim();
    byte[] byteImei = stringToBytes(charImei);
    byte[] byteImei16 = new byte[16];
    System.arraycopy(byteImei, 0, byteImei16, 0, 16);
    byte[] byteImeiReversed = reverseBits(byteImei16);
    String cryptedKey = replaceAll(productCode.trim(), "_",
                                   "");
    byte[] byteProductKey = stringToBytes(cryptedKey);
    byte[] temp = new byte[8];
    System.arraycopy(byteProductKey, 0, temp, 0, 7);
    temp[7] = temp[0];
    byte[] byteKeyReversedTemp = reverseBits(temp);
    byte[] byteProductKeyReversed = new byte[16];
    System.arraycopy(temp, 0, byteProductKeyReversed, 0, 8);
    System.arraycopy(byteKeyReversedTemp, 0,
                     byteProductKeyReversed, 8, 8);
    byte[] result = xorBytes(byteImeiReversed, byteProductKeyReversed);
    String letterTemp = selectSmsTemplate();
    byte[] byteLetterTemp = stringToBytes(letterTemp);
    byte[] byteLetterTemp16 = new byte[16];
    System.arraycopy(byteLetterTemp, 0, byteLetterTemp16, 0, 16);
    result = xorBytes(byteLetterTemp16, result);
    return result;
  }

  /**
   * Exclusive OR two byte arrays
   *
   * @param bytes1 first operand
   * @param bytes2 second operand
   * @return the combined bytes, or null if the lengths differ
   */
  private byte[] xorBytes(byte[] bytes1, byte[] bytes2) {
    // The caller must pass arrays of equal length; generateCode and deriveKey size their operands
    // to match.
    byte[] result = new byte[bytes1.length];

    // Sanity check params
    if (bytes2.length != bytes1.length) {
      return null;
    }

    // Xor each byte
    for (int i = 0; i < bytes1.length; i++) {
      result[i] = (byte) (bytes1[i]
                          ^ bytes2[i]);
    }

    return result;
  }

  private String smsPushAddress() {
    return "sms://:" + configLines[4];
  }

  /**
   * Opens a connection to addr for each message, sends it as text and records the raised sent
   * count in record 2. The result reflects the last message; buildMessage only ever passes one.
   */
  private String sendSms(String[] messages, String addr) {
    String result = "smsfail";
    MessageConnection conn = null;
    for (int i = 0; i < messages.length; i++) {
      smsSending = true;
      try {
        conn = (MessageConnection) Connector.open(addr);
        TextMessage textMessage = (TextMessage) conn.newMessage(
            MessageConnection.TEXT_MESSAGE);
        textMessage.setAddress(addr);
        textMessage.setPayloadText(messages[i]);
        conn.send(textMessage);
        sentCount++;
        writeIntRecord(sentCount, 2);
        if (conn != null) {
          try {
            conn.close();
          }
          catch (IOException e) {
          }
        }
        result = "smsok";
        smsSending = false;
      }
      catch (ArrayIndexOutOfBoundsException e) {
        log("ArrayIndexOutOfBoundsException - smsSendMessage");
        result = "smsfail";
        smsSending = false;
      }
      catch (SecurityException e) {
        result = "smsfail";
        smsSending = false;
        showFailure();
        e.printStackTrace();

      }
      catch (IOException e) {
        result = "smsfail";
        smsSending = false;
        showFailure();
        e.printStackTrace();
      }
      finally {
        if (conn != null) {
          try {
            conn.close();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
        smsSending = false;
      }
    }
    smsSending = false;
    return result;
  }

  /**
   * Called by the platform when a message arrives on a registered connection. It counts the
   * message in record 5, decrypts the payload into messageBody and applies it.
   */
  public void notifyIncomingMessage(MessageConnection messageConnection) {
    try {
      Message message = messageConnection.receive();
      readIncomingCount();
      incomingCount++;
      writeIncomingCount(incomingCount);

      if (message instanceof BinaryMessage) {
        binaryMessage = (BinaryMessage) message;
        base64Decode(binaryMessage.getPayloadData());
        try {
          // Only characters 4 to 99 of a binary payload are decrypted. A shorter payload throws,
          // the retry timer is cancelled, and messageBody keeps its previous value for
          // applyMessage.
          messageBody = encodeField(bytesToString(binaryMessage.getPayloadData()).
                                    substring(4, 100));
        }
        catch (Exception ex1) {
          timer.cancel();
        }
      }
      else if (message instanceof TextMessage) {
        textMessage = (TextMessage) message;
        messageBody = encodeField(textMessage.getPayloadText());
      }

      messageBody = stripPadding(messageBody);
      boolean ok = applyMessage();
      if (ok) {
        // The success screen appears only when this is the first reply counted since the store was
        // set up.
        if (readIncomingCount() == 1) {
          showSuccess();
        }
      }
    }
    catch (SecurityException secEx) {
      log("SecurityException in notifyIncomingMessage");
    }
    catch (Exception ex) {
      log("notifyIncomingMessage - Exception" +
          ex.getClass().getName() + ":" + ex.getMessage());
    }
  }

  private void exitApp() {
    if (destroyOnExit) {
      midlet.notifyDestroyed();
    }
  }

  /**
   * Opens each push connection and registers this object as its listener. It tries the connections
   * with pending input first and falls back to all of this suite's registrations. The result
   * reflects the last connection tried, which is index 0.
   */
  private boolean registerPushConnections() {
    pushConnections = PushRegistry.listConnections(true);
    boolean result = false;
    MessageConnection mConnection = null;
    if (pushConnections.length != 0) {
      for (int i = pushConnections.length - 1; i >= 0; i--) {
        try {
          mConnection = (MessageConnection) Connector.open(pushConnections[i]);
          mConnection.setMessageListener(this);
          connectionList.addElement(mConnection);
          result = true;
        }
        catch (SecurityException e) {
          result = false;
        }
        catch (IOException e) {
          result = true;
        }
      }
    }
    else {
      pushConnections = PushRegistry.listConnections(false);
      for (int i = pushConnections.length - 1; i >= 0; i--) {
        try {
          mConnection = (MessageConnection) Connector.open(pushConnections[i]);
          mConnection.setMessageListener(this);
          connectionList.addElement(mConnection);
          result = true;
        }
        catch (SecurityException e) {
          result = false;
          log("SecurityException - checkPushConnection");
        }
        catch (IOException e) {
          // "already in use" means the connection is already open, so it counts as success; other
          // IO errors count as failure.
          if (e.getMessage().trim().toLowerCase().indexOf("already in use") >
              -1) {
            result = true;
            e.printStackTrace();
          }
          else {

            result = false;
            e.printStackTrace();
          }
        }
      }
    }
    return result;
  }

  /**
   * Set by openHttpConnection and read and closed by readHttpResponse; the two must run in that
   * order on one thread.
   */
  private static HttpConnection httpConnection = null;

  /**
   * Reads the whole body of the open HTTP connection and closes the stream and the connection. It
   * returns an empty array when there is no connection or the read fails before any data arrives.
   */
  private byte[] readHttpResponse() {
    log("httpReceiveConnection() - start");
    InputStream is = null;
    ByteArrayOutputStream messageBuffer = new ByteArrayOutputStream();
    int readInt = 0;
    if (httpConnection != null) {
      log("read http response");

      try {
        is = ( (InputConnection) httpConnection).openInputStream();
        if (is.available() != -1) {
          while ( (readInt = is.read()) != -1) {
            messageBuffer.write(readInt);
          }
        }
      }
      catch (IOException e) {
        log("read http response fail");
        e.printStackTrace();
      }
      finally {
        if (is != null) {
          try {
            is.close();
          }
          catch (IOException e) {
            e.printStackTrace();
            log("close inputstream fail");
          }
        }

        if (httpConnection != null) {
          try {
            httpConnection.close();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return messageBuffer.toByteArray();
  }

  /**
   * Opens a GET on the fixed request page with the built query appended; if opening fails,
   * httpConnection keeps its previous value.
   */
  private void openHttpConnection(String[] messages) {
    log("httpPublishInboundConnection() - start");
    String url = "http://activation.example/smspa2/pa_request2.jsp?" + messages[0];
    OutputStream os = null;
    try {
      if (!url.startsWith("http://")) {
        url = "http://" + url;
      }
      httpConnection = (HttpConnection) Connector.open(url);
      os = ( (OutputConnection) httpConnection).openOutputStream();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    finally {
      if (os != null) {
        try {
          os.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Builds a new Timer and task on each call. While retryCount is below 3, it runs the task once
   * after timeoutMs; otherwise it resets the count, returns to state 8001 and cancels the timer.
   */
  private void scheduleRetry() {
    timer = new Timer();
    pollTask = new PollingTask(this);

    if (retryCount < 3) {
      timer.schedule(pollTask, timeoutMs);
    }
    else {
      retryCount = 0;
      writeStateCode(8001);
      waiting = false;
      timer.cancel();
    }
  }

  // converts each byte into one char
  private String bytesToString(byte[] byteText) {
    // One byte per char with sign extension, so byte 0xE9 becomes char 0xFFE9; stringToBytes keeps
    // only the low byte, so a round trip returns the original bytes.
    char charText[] = new char[byteText.length];
    for (int i = 0; i < byteText.length; i++) {
      charText[i] = (char) byteText[i];
    }
    return new String(charText);
  }

  // converts each char into one byte
  private byte[] stringToBytes(String charText) {

    char tchar[] = charText.toCharArray();
    byte byteText[] = new byte[tchar.length];
    for (int i = 0; i < tchar.length; i++) {
      byteText[i] = (byte) tchar[i];
    }
    return byteText;
  }

  /**
   * Replaces every occurrence from left to right and continues searching after the inserted text,
   * so a replacement containing the pattern is not replaced again; ("a_b_", "_", "") gives "ab".
   */
  private String replaceAll(String text, String oldPattern,
                            String newPattern) {
    String input =
        copyString(text);
    int sourceStart = 0;
    StringBuffer sb = new StringBuffer(input);
    int patternIndex = text.indexOf(oldPattern, sourceStart);
    while (patternIndex > -1) {
      if (patternIndex >= sourceStart) {
        sb.delete(patternIndex, patternIndex + oldPattern.length());
        sb.insert(patternIndex, newPattern);
        sourceStart = patternIndex + newPattern.length();
        patternIndex = sb.toString().indexOf(oldPattern, sourceStart);
      }
    }
    return sb.toString();
  }

  private String copyString(String source) {
    char c[] = source.toCharArray();
    char target[] = new char[source.length()];
    for (int i = 0; i < c.length; i++) {
      target[i] = c[i];
    }
    return new String(target);
  }

  private Timer timer;
  private PollingTask pollTask;
  /**
   * Replaced in validateConfig by configLines[23], or by 300000 ms when that line is not numeric.
   */
  private int timeoutMs = 10000;
  protected int errorCount = 0;
  protected static String statusMessage = "init test";

  /**
   * Thread entry for the sends started from the retry and code screens.
   */
  public void run() {
    runStateMachine();
  }

  private Command backCommand;
  private Command quitCommand;
  private Command okCommand;
  private Command secondaryCommand;
  private Command yesCommand;
  private Command closeCommand;
  private Command retryCommand;
  private Command helpCommand;
  private Command noCommand;
  private String[] menuScreen;
  private String[] activateScreen;
  private String[] readyScreen;
  private String[] helpScreen;
  private String[] aboutScreen;
  private String[] timeoutScreen;
  private String[] confirmScreen;
  private String[] exitScreen;
  private String[] failScreen;
  private String[] statusScreen;
  private String[] waitingScreen;
  private String[] blockedScreen;
  private String[] promptScreen;
  private String[] retryScreen;
  private String[] smsScreen;
  private String[] codeScreen;
  private String[] detailScreen;
  private String[] notifyScreen;
  private String[] codeEntryScreen;
  private String[] listScreen;
  private String[] errorScreen;
  private String[] successScreen;
  private String[] pointCardScreen;
  private String[] paymentScreen;
  /**
   * Id ([0]) of the last screen shown; commandAction takes the first branch whose screen id equals
   * it.
   */
  private String currentScreenId;

  /**
   * Dispatches each command by the current screen id and then by label text. Confirm on the retry
   * or code screen starts a new thread for runStateMachine, so the send runs off the thread that
   * delivers commands.
   */
  public void commandAction(Command cmd, Displayable d) {
    if (currentScreenId.equals(menuScreen[0])) {
      List list = (List) display.getCurrent();
      int selected = list.getSelectedIndex();
      // Main menu rows: 0 opens the activation flow, 1 the status screen and 2 the configured URL.
      switch (selected) {
        case 0:
          showCurrentScreen();
          break;
        case 1:
          showStatus();
          break;
        case 2:
          openUrl();
          break;
      }
    }
    else if (currentScreenId.equals(promptScreen[0])) {
      // Setting record 11 to 8101 makes showCurrentScreen move past the prompt screen.
      if (cmd.getLabel().equals(retryLabel)) {
        writeLastCount(8101);
        showCurrentScreen();
      }
      else if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(waitingScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(blockedScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(activateScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        // In protocol 2.1, the checkbox on the activate form becomes the Y/N flag before the code
        // screen.
        if (configLines[21].equals("2.1")) {
          flagChar = getSelectedFlagValue();
        }
        showCodeScreen();
      }
      else if (cmd.getLabel().equals(backLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(readyScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        display.setCurrent(previousScreen);
      }

      // Help Menu
    }
    else if (currentScreenId.equals(helpScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        display.setCurrent(previousScreen);
      }
      else if (cmd.getLabel().equals(backLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(aboutScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(timeoutScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(confirmScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(statusScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(failScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(exitScreen[0])) {
      if (cmd.getLabel().equals(closeLabel)) {
        display.setCurrent(previousScreen);
      }
      // Retry Screen
    }
    else if (currentScreenId.equals(retryScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        synchronized (commandLock) {
          (new Thread(this)).start();
        }
        display.setCurrent(previousScreen);
      }
      else if (cmd.getLabel().equals(backLabel)) {
        showTimeout();
      }
    }
    else if (currentScreenId.equals(smsScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(codeScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        synchronized (commandLock) {
          (new Thread(this)).start();
        }
      }
    }
    else if (currentScreenId.equals(notifyScreen[0]) ||
             currentScreenId.equals(detailScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(codeEntryScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        submitCode();
      }
      else if (cmd.getLabel().equals(backLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(listScreen[0])) {
      // The selected row's action key chooses point card entry, the SMS flow or code entry.
      if (cmd.getLabel().equals(confirmLabel)) {
        List list = (List) display.getCurrent();
        int selected = list.getSelectedIndex();
        if (menuEntries[selected][1].equals(
            "BYPOINTCARD")) {
          showPointCardEntry();
        }
        else if (menuEntries[selected][1].equals("BYSMS")) {
          showCurrentScreen();
        }
        else if (menuEntries[selected][1].equals(
            "BYCODE")) {
          showCodeEntry();
        }
      }
      else if (cmd.getLabel().equals(backLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(successScreen[0])) {
      if (cmd.getLabel().equals(noLabel)) {
        exitApp();
      }
    }
    else if (currentScreenId.equals(errorScreen[0])) {
      if (cmd.getLabel().equals(helpLabel)) {
        display.setCurrent(previousScreen);
      }

    }
    else if (currentScreenId.equals(codeEntryScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        submitCode();
      }
      else if (cmd.getLabel().equals(backLabel)) {
        display.setCurrent(previousScreen);
      }

    }
    else if (currentScreenId.equals(pointCardScreen[0])) {
      // An empty field becomes fifteen zeros. A 15-character number continues to the main flow;
      // any other length shows the payment screen.
      if (cmd.getLabel().equals(confirmLabel)) {
        ptcNumber = getDeviceId();
        flagChar = getSelectedFlagValue();
        if (isValidImei(ptcNumber)) {
          showCurrentScreen();
        }
        else {
          showPaymentScreen();
        }
      }
      else if (cmd.getLabel().equals(backLabel)) {
        display.setCurrent(previousScreen);
      }
    }
    else if (currentScreenId.equals(paymentScreen[0])) {
      if (cmd.getLabel().equals(confirmLabel)) {
        display.setCurrent(previousScreen);
      }
    }
  }

  /**
   * Returns "Y" when any box is ticked and "N" otherwise; flagGroup must already have been built
   * by a screen.
   */
  private String getSelectedFlagValue() {
    String result = "N";
    selectedFlags = new boolean[flagGroup.size()];
    flagGroup.getSelectedFlags(selectedFlags);
    for (int i = 0; i < flagGroup.size(); i++) {
      if (selectedFlags[i]) {
        result = "Y";
      }
    }
    return result;
  }

  private String getDeviceId() {
    String result = "";
    result = readCodeField();
    if (result == null || result.equals("")) {
      result = "000000000000000";
    }
    return result;
  }

  /**
   * Fills the product name, price and hotline placeholders. The two characters backslash and n
   * become a line break, letting one resource line hold several lines of text.
   */
  private String fillTemplate(String template) {
    String temp = template;
    temp = replaceAll(temp, "%productName%", configLines[8]);
    temp = replaceAll(temp, "%productPrice%",
                      String.valueOf( (int) price));
    temp = replaceAll(temp, "%hotline%", hotline);
    temp = replaceAll(temp, "\\n", "\n");
    return temp;

  }

  /**
   * Shows the screen for the current state. If more than timeoutMs has passed since the stored
   * time, the state first resets to 8001 and the time is restamped; with 300000 ms, a wait that
   * started 300001 ms ago is dropped.
   */
  public void showCurrentScreen() {
    lastTime = readLastTime();
    if (System.currentTimeMillis() > lastTime + timeoutMs) {
      writeStateCode(8001);
      waiting = false;
      lastTime = writeLastTime(System.currentTimeMillis());
    }
    if (previousScreen != null) {
      int activeState = readStateCode();
      switch (activeState) {
        // In state 8001 on a fresh store, record 11 holds "0", not 8101, so the prompt screen
        // comes first. After that it shows activation until activated, then waiting or ready.
        case 8001:
          activeState = readLastCount();
          if (activeState != 8101) {
            Form sf = (Form) new Form(promptScreen[1]);
            String rt = fillTemplate(promptScreen[2]);
            StringItem tp = (StringItem) new StringItem("",
                rt);
            sf.append(tp);
            sf.addCommand(retryCommand);
            sf.addCommand(closeCommand);
            sf.setCommandListener(this);
            display.setCurrent(sf);
            currentScreenId = promptScreen[0];
          }
          else if (!isActivated()) {
            Form sf = (Form) new Form(activateScreen[1]);
            String rt = fillTemplate(activateScreen[2]);
            StringItem tp = (StringItem) new StringItem("",
                rt);
            sf.append(tp);
            if (configLines[21].equals("2.1")) {
              flagGroup = new ChoiceGroup("",
                                          ChoiceGroup.MULTIPLE);
              flagGroup.append(activateScreen[5], null);
              boolean[] flags = new boolean[] {true};
              flagGroup.setSelectedFlags(flags);
              sf.append(flagGroup);
            }
            sf.addCommand(okCommand);
            sf.addCommand(backCommand);
            sf.setCommandListener(this);
            display.setCurrent(sf);
            currentScreenId = activateScreen[0];
          }
          else if (waiting) {
            Form sf = new Form(null);
            sf.setTicker(new Ticker(waitingScreen[1]));
            sf.append(new StringItem("",
                                     fillTemplate(waitingScreen[2])));
            sf.addCommand(closeCommand);
            sf.setCommandListener(this);
            display.setCurrent(sf);
            currentScreenId = waitingScreen[0];
          }
          else {
            Form sf = (Form) new Form(readyScreen[1]);
            sf.append(new StringItem("",
                                     fillTemplate(readyScreen[2])));
            sf.addCommand(okCommand);
            sf.setCommandListener(this);
            display.setCurrent(sf);
            currentScreenId = readyScreen[0];
          }
          break;
        // 8002 shows the waiting ticker, 8003 the blocked screen and 8004 the ready ticker; any
        // other code shows nothing.
        case 8002:
          Form sf = new Form(null);
          sf.setTicker(new Ticker(waitingScreen[1]));
          sf.append(new StringItem("",
                                   fillTemplate(waitingScreen[2])));
          sf.addCommand(closeCommand);
          sf.setCommandListener(this);
          display.setCurrent(sf);
          currentScreenId = waitingScreen[0];
          break;
        case 8003:
          Form sf2 = (Form) new Form(blockedScreen[1]);
          sf2.append(new StringItem("",
                                    fillTemplate(blockedScreen[2])));
          sf2.addCommand(closeCommand);
          sf2.setCommandListener(this);
          display.setCurrent(sf2);
          currentScreenId = blockedScreen[0];
          break;
        case 8004:
          Form sf3 = new Form(null);
          sf3.setTicker(new Ticker(readyScreen[1]));
          sf3.append(new StringItem("",
                                    fillTemplate(readyScreen[2])));
          sf3.addCommand(okCommand);
          sf3.setCommandListener(this);
          display.setCurrent(sf3);
          currentScreenId = readyScreen[0];
          break;
      }
    }
  }

  Object commandLock = new Object();

  /**
   * Shows the ready screen only when the stored state is 8004.
   */
  private void showCompletion() {
    if (previousScreen != null) {
      int activeState = readStateCode();
      switch (activeState) {
        case 8004:
          Form sf = (Form) new Form(readyScreen[1]);
          sf.append(new StringItem("",
                                   fillTemplate(readyScreen[2])));
          sf.addCommand(okCommand);
          sf.setCommandListener(this);
          display.setCurrent(sf);
          currentScreenId = readyScreen[0];
          break;
      }
    }
  }

  private static boolean[] selectedFlags = null;

  /**
   * Resets the retry count and the state to 8001 even when no screen can be shown.
   */
  private void showTimeout() {
    if (previousScreen != null) {
      Form sf = (Form) new Form(timeoutScreen[1]);
      sf.append(new StringItem("",
                               fillTemplate(timeoutScreen[2])));
      sf.addCommand(closeCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = timeoutScreen[0];
    }
    retryCount = 0;
    writeStateCode(8001);
    waiting = false;
  }

  private void showFailure() {
    if (previousScreen != null) {
      Form sf = (Form) new Form(failScreen[1]);
      sf.append(new StringItem("",
                               fillTemplate(failScreen[2])));
      sf.addCommand(closeCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = failScreen[0];
    }
  }

  // help info
  public void showStatus() {
    // Appends the activation status to the filled text, and the result goes through fillTemplate a
    // second time.
    if (previousScreen != null) {
      Form sf = (Form) new Form(statusScreen[1]);
      boolean activated = isActivated();
      String activationText = activated ? "Activated" : "Not activated";
      String statusBody = fillTemplate(statusScreen[2]);
      statusBody += ":" + activationText;
      sf.append(new StringItem("",
                               fillTemplate(statusBody)));
      sf.addCommand(closeCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = statusScreen[0];
    }
  }

  private void showRetry() {
    if (previousScreen != null) {
      Form sf = (Form) new Form(retryScreen[1]);
      sf.append(new StringItem("",
                               fillTemplate(retryScreen[2])));
      sf.addCommand(okCommand);
      sf.addCommand(backCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = retryScreen[0];
    }
  }

  private void showSmsScreen() {
    showScreen(smsScreen);
  }

  private void showCodeScreen() {
    showScreen(codeScreen);
  }

  /**
   * Generic form: [0] id, [1] title, [2] body template, with only the confirm command.
   */
  private void showScreen(String[] screenSource) {
    if (previousScreen != null) {
      Form sf = (Form) new Form(screenSource[1]);
      sf.append(new StringItem("",
                               fillTemplate(screenSource[2])));
      sf.addCommand(okCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = screenSource[0];
    }
  }

  /**
   * Shows the body without placeholder filling, then the normalized IMEI, the product code and a
   * 100-character field. Entries [3] and [4] set the field label and initial text, where a single
   * space means none, so the screen array needs at least five lines.
   */
  private void showTextInputScreen(String[] screenSource) {
    if (previousScreen != null) {
      Form sf = (Form) new Form(screenSource[1]);
      StringItem tp = new StringItem("",
                                     screenSource[2]);
      StringItem tp2 = new StringItem("",
                                      normalizeImei(imei));
      StringItem tp3 = new StringItem("",
                                      configLines[0]);
      String tl = "";
      String ft = "";

      if (screenSource.length >= 2 &&
          !screenSource[3].equals(" ")) {
        tl = screenSource[3];
      }
      if (screenSource.length >= 3 &&
          !screenSource[4].equals(" ")) {
        ft = screenSource[4];
      }
      codeField = new TextField(tl, ft, 100,
                                TextField.ANY);
      sf.append(tp);
      sf.append(tp2);
      sf.append(tp3);
      sf.append(codeField);
      sf.addCommand(okCommand);
      sf.addCommand(backCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = screenSource[0];
    }
  }

  /**
   * Like the text-input screen but with a 15-character field pre-filled from lastInput, plus a
   * ticked checkbox labelled by entry [5].
   */
  private void showChoiceScreen(String[] screenSource) {
    if (previousScreen != null) {
      Form sf = (Form) new Form(screenSource[1]);
      StringItem tp = new StringItem("",
                                     fillTemplate(screenSource[2]));
      String tl = "";
      String ft = "";
      if (screenSource.length >= 2 &&
          !screenSource[3].equals(" ")) {
        tl = screenSource[3];
      }
      if (screenSource.length >= 3 &&
          !screenSource[4].equals(" ")) {
        ft = screenSource[4];
      }
      if (!lastInput.equals("")) {
        ft = lastInput;
      }

      codeField = new TextField(tl, ft, 15, TextField.ANY);
      flagGroup = new ChoiceGroup("",
                                  ChoiceGroup.MULTIPLE);
      flagGroup.append(screenSource[5], null);
      boolean[] flags = new boolean[] {true};
      flagGroup.setSelectedFlags(flags);
      sf.append(tp);
      sf.append(codeField);
      sf.append(flagGroup);
      sf.addCommand(okCommand);
      sf.addCommand(backCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = screenSource[0];
    }
  }

  /**
   * Each entry from index 2 is "label:ACTION", for example "Pay by SMS:BYSMS". Protocol 2.0 lists
   * only the first, which keeps list indexes equal to menuEntries rows.
   */
  private void showListScreen(String[] screenSource) {
    if (previousScreen != null) {
      List list = new List(screenSource[1],
                           List.IMPLICIT);
      menuEntries = new String[screenSource.length - 2][2];
      for (int i = 2; i < screenSource.length; i++) {
        // Version 2.0 offers only the first entry
        if (!configLines[21].equals("2.0") ||
            i <= 2) {
          menuEntries[i - 2] = splitString(screenSource[i], ":");
          list.append(menuEntries[i - 2][0], null);
        }
      }
      list.setSelectCommand(null);
      list.addCommand(okCommand);
      list.addCommand(backCommand);
      list.setCommandListener(this);
      display.setCurrent(list);
      currentScreenId = screenSource[0];
    }
  }

  /**
   * Offers only the help command, which commandAction uses on the error screen to return to the
   * host screen.
   */
  private void showInfoScreen(String[] screenSource) {
    if (previousScreen != null) {
      Form sf = (Form) new Form(screenSource[1]);
      sf.append(new StringItem("",
                               fillTemplate(screenSource[2])));
      sf.addCommand(helpCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = screenSource[0];
    }

  }

  /**
   * Offers only the no command, which on the success screen exits the MIDlet.
   */
  private void showConfirmScreen(String[] screenSource) {
    if (previousScreen != null) {
      Form sf = (Form) new Form(screenSource[1]);
      sf.append(new StringItem("",
                               fillTemplate(screenSource[2])));
      sf.addCommand(noCommand);
      sf.setCommandListener(this);
      display.setCurrent(sf);
      currentScreenId = screenSource[0];
    }

  }

  /**
   * Sets state 8004 after the screen, so later calls to showCurrentScreen show the ready screen.
   */
  private void showSuccess() {
    if (previousScreen != null) {
      showConfirmScreen(successScreen);
    }
    retryCount = 0;
    writeStateCode(8004);
    waiting = false;
  }

  /**
   * Returns the state to 8001 so the user can start again.
   */
  private void showError() {
    if (previousScreen != null) {
      showInfoScreen(errorScreen);
    }
    retryCount = 0;
    writeStateCode(8001);
    waiting = false;
  }

  /**
   * Does nothing when no code field has been built; otherwise a matching code shows success and
   * any other shows the error screen.
   */
  private void submitCode() {
    String code = readCodeField();
    if (code != null) {
      if (verifyCode(code)) {
        showSuccess();
      }
      else {
        showError();
      }
    }
  }

  /**
   * Remembers the text in lastInput so the point-card field can be pre-filled next time.
   */
  private String readCodeField() {
    String result = null;
    if (codeField != null) {
      result = codeField.getString();
      lastInput = result;
    }
    return result;
  }

  protected void showCodeEntry() {
    showTextInputScreen(codeEntryScreen);
  }

  protected void showPointCardEntry() {
    showChoiceScreen(pointCardScreen);
  }

  /**
   * Checks length only: exactly 15 characters passes, and content is not checked. It is applied to
   * the point-card number.
   */
  protected boolean isValidImei(String imei) {
    boolean result = true;
    if (imei.length() != 15) {
      result = false;
    }
    return result;
  }

  protected void showPaymentScreen() {
    showScreen(paymentScreen);
  }

  /**
   * Hands configLines[7] to the platform; every failure is ignored.
   */
  public void openUrl() {
    String url = configLines[7];
    try {
      // Open the configured URL in the browser
      midlet.platformRequest(url);
    }
    catch (ConnectionNotFoundException e) {
    }
    catch (Exception formatException) {
    }
  }

  /**
   * Ten rows of ten letters; scrambleImei picks a row by seed and maps digit d to column d.
   */
  private static final char digits[][] = new char[][] {
      {
      'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'K'}, {
      'V', 's', 'e', 'Q', 'E', 'F', 'G', 'z', 'b', 'K'}, {
      'g', 'B', 'P', 'D', 'p', 'F', 'G', 'H', 'l', 'K'}, {
      'A', 'Q', 'C', 'P', 'l', 'c', 'G', 'p', 'I', 'z'}, {
      'A', 'l', 'C', 'D', 'F', 'E', 'G', 'h', 'q', 'z'}, {
      'A', 'a', 'C', 'G', 'E', 'F', 'D', 'g', 'q', 'K'}, {
      'A', 'B', 'C', 'D', 'L', 'F', 'G', 'q', 'I', 'w'}, {
      'Q', 's', 'o', 'D', 'e', 'F', 'G', 'C', 'q', 'K'}, {
      'B', 'A', 'G', 'D', 'E', 'f', 'C', 'P', 'n', 'm'}, {
      'k', 'K', 'C', 'D', 'Q', 'F', 'G', 'a', 'j', 'x'}};

  // Rotates the digits by the seed and maps each one through a letter table
  private String scrambleImei(String imei, int seed) {
    // Rotates the digits left by seed % 10 (9 or a negative value becomes 1) and maps each through
    // the chosen row of digits. For "12345" with move 2, the first two characters go to the end in
    // reverse order, giving "34521". Every character must be a digit, or parseInt throws.
    char[] circle = null;
    String result = "";
    int move = seed % 10;

    if (move >= 9 || move < 0) {
      move = 1;
    }

    circle = digits[move];
    for (int i = 0; i < (circle.length - 1); i++) {
      for (int j = (i + 1); j < circle.length; j++) {
        if (i == j) {
          move = 0;
          circle = digits[move];
        }
      }
    }
    char[] source = (imei.toCharArray());
    char[] temp = new char[source.length];
    for (int k = 0; k < move; k++) {
      temp[source.length - (k + 1)] = source[k];
    }
    for (int m = move; m < source.length; m++) {
      temp[m - move] = source[m];
    }
    source = null;
    char[] arrange = temp;
    for (int k = 0; k < arrange.length; k++) {
      result += circle[Integer.parseInt(arrange[k] + "")];
    }
    return result;
  }

  /**
   * Entry point for the host after initialize and setCurrentScreen: a set push flag shows the SMS
   * screen, protocol 2.0 goes straight to the activation flow, and other protocols show the
   * payment list.
   */
  public void resumeFlow() {
    if (pushActivated) {
      showSmsScreen();
    }
    else {
      if (configLines[21].equals("2.0")) {
        showCurrentScreen();
      }
      else {
        showListScreen(listScreen);
      }
    }
  }

  private static boolean smsSending = false;

  private int[] intBufferA = new int[16];
  private int[] scratchValues = new int[20];
  private int[] thresholds = new int[20];
  private int counter = 0;
  private boolean configParsed = false;
  private boolean thresholdsReady = false;
  private int thresholdCount = 0;

  /**
   * Parses configLines[20] as ';'-separated integers, needing at least two. Up to 20 values are
   * stored, and thresholdCount counts every part. A non-number clears both flags but keeps the
   * values already stored.
   */
  private void parseThresholds() {
    if (configLines.length >= 20) {
      configLines[20] = configLines[20].trim();
      if (! configLines[20] .equals("")) {
        String[] thresholdTexts = splitString(configLines[20], ";");
        if (thresholdTexts.length > 1) {
          thresholdCount = thresholdTexts.length;
          try {
            for (int i = 0; i < thresholdTexts.length; i++) {
              if (i >= thresholds.length) {
                break;
              }
              else {
                thresholds[i] = Integer.parseInt(thresholdTexts[i]);
              }
            }
            thresholdsReady = true;
            configParsed = true;
          }
          catch (Exception t) {
            thresholdsReady = false;
            configParsed = false;
          }
        }
      }
    }
  }

  /**
   * Package-level accessors that let other classes in the package reach the private timer and the
   * timeout and retry screens.
   */
  static Timer accessTimer(ActivationController controller) {
    return controller.timer;
  }

  static void accessShowTimeout(ActivationController controller) {
    controller.showTimeout();
  }

  static void accessShowRetry(ActivationController controller) {
    controller.showRetry();
  }
}
