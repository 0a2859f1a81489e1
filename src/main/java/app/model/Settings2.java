/*
 * A large Realm settings record combining connection values (host, path, port, base URL, user
 * agent, secure flag), retry, batching, timing and paging numbers, logging flags and level, a
 * token, and links to a Profile policy, a Rectangle shape and a SyncRecord handler. Most fields
 * have a getter and setter with no checks. Id is read only through getDalnoraId, and
 * isNetworkEnabled and updateStatus have no accessors, so code uses those fields directly. The
 * constructor sets a few defaults and leaves the rest at Java's zero, false or null.
 */
package app.model;

import app.common.util.StateLabels;
import logging.LogLevel;
import io.realm.RealmObject;

public class Settings2 extends RealmObject {

    public String host;
    public String path;
    public int port;
    public String baseUrl;
    public String userAgent;
    public int depth;
    public int width;

    /**
     * Timeout, interval, deadline, window, offset, startTime and lastSync are plain longs; this
     * class fixes no unit and checks no range for them.
     */
    public long timeout;
    /**
     * MaxRetries and retries are separate fields, and nothing here keeps retries at or below
     * maxRetries.
     */
    public int maxRetries;
    public int batchSize;
    public int bufferSize;
    public int retries;
    public long interval;
    /**
     * Priority is a byte, and flags, weight, limit, mode and protocolVersion are shorts, so
     * callers must cast wider values and out-of-range ones wrap: (short) 40000 stores -25536.
     */
    public byte priority;
    public short flags;
    /**
     * No minimum is enforced on the size fields; 0, the default, is stored as is.
     */
    public int pageSize;
    public short weight;
    public long deadline;
    public long threshold;
    /**
     * Secure and verbose default to true in the constructor, while debug stays false.
     */
    public boolean secure;
    public boolean verbose;
    public boolean debug;
    /**
     * Policy, shape and handler link to other objects and start null; the constructor does not
     * create them.
     */
    public Profile policy;
    /**
     * Nullable bounds; nothing checks minSize <= maxSize.
     */
    public Long minSize;
    public Long maxSize;
    public Rectangle shape;
    public long startTime;
    public long lastSync;
    public String name;
    public String region;
    public String locale;
    public String logLevel;
    public String token;
    public SyncRecord handler;
    public long version;
    public short limit;
    public short mode;
    public short protocolVersion;
    public long window;
    public long offset;
    /** The dalnora's id (DbDalnora's "id" column), by which the sync looks the record up. */
    public long id;
    /** 1 for a dalnora of the signed-in account (every stored one); the session's clean-up (i_2 kind 12) removes these. */
    public int isNetworkEnabled = 1;
    /** The record's sync status (a RecordStatus name); null until set. */
    public String updateStatus;

    /**
     * Defaults: version 0, priority 1, secure and verbose true, and path, name, userAgent and
     * locale "". Host, baseUrl, region and token stay null, and the remaining numbers stay 0.
     * isNetworkEnabled is already 1 from its field initializer, which runs before this body.
     */
    public Settings2() {
        setVersion(0);
        setPath("");
        setName("");
        setUserAgent("");
        // The (byte) cast is required because Java does not narrow an int literal passed as a
        // method argument.
        setPriority((byte)1);
        setSecure(true);
        setVerbose(true);
        // LogLevel is stored as a String, so its default is whatever StateLabels.wifiStateLabel
        // returns for LogLevel.OFF, not a literal here.
        setLogLevel(StateLabels.wifiStateLabel(LogLevel.OFF));
        setLocale("");
    }

    public long getWindow() {
        return window;
    }

    public void setMinSize(Long v) {
        this.minSize = v;
    }

    public long getOffset() {
        return offset;
    }

    public void setMaxSize(Long v) {
        this.maxSize = v;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setThreshold(long v) {
        this.threshold = v;
    }

    public Profile getPolicy() {
        return policy;
    }

    public void setSecure(boolean v) {
        this.secure = v;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setDebug(boolean v) {
        this.debug = v;
    }

    public int getPort() {
        return port;
    }

    public void setShape(Rectangle v) {
        this.shape = v;
    }

    public int getWidth() {
        return width;
    }

    public void setPath(String v) {
        this.path = v;
    }

    public String getToken() {
        return token;
    }

    public void setVerbose(boolean v) {
        this.verbose = v;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setFlags(short v) {
        this.flags = v;
    }

    public String getName() {
        return name;
    }

    public void setPriority(byte v) {
        this.priority = v;
    }

    public long getVersion() {
        return version;
    }

    public void setHandler(SyncRecord v) {
        this.handler = v;
    }

    public short getProtocolVersion() {
        return protocolVersion;
    }

    public void setMaxRetries(int v) {
        this.maxRetries = v;
    }

    public Long getMinSize() {
        return minSize;
    }

    public void setWeight(short v) {
        this.weight = v;
    }

    public Long getMaxSize() {
        return maxSize;
    }

    public void setHost(String v) {
        this.host = v;
    }

    public long getThreshold() {
        return threshold;
    }

    public void setBaseUrl(String v) {
        this.baseUrl = v;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setRegion(String v) {
        this.region = v;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setLocale(String v) {
        this.locale = v;
    }

    public Rectangle getShape() {
        return shape;
    }

    public void setStartTime(long v) {
        this.startTime = v;
    }

    public String getPath() {
        return path;
    }

    public void setTimeout(long v) {
        this.timeout = v;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setLogLevel(String v) {
        this.logLevel = v;
    }

    public short getFlags() {
        return flags;
    }

    public byte getPriority() {
        return priority;
    }

    public SyncRecord getHandler() {
        return handler;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public short getWeight() {
        return weight;
    }

    public String getHost() {
        return host;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRegion() {
        return region;
    }

    public String getLocale() {
        return locale;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setBufferSize(int v) {
        this.bufferSize = v;
    }

    public void setLastSync(long v) {
        this.lastSync = v;
    }

    public void setMode(short v) {
        this.mode = v;
    }

    public void setPageSize(int v) {
        this.pageSize = v;
    }

    public void setLimit(short v) {
        this.limit = v;
    }

    public void setRetries(int v) {
        this.retries = v;
    }

    public void setInterval(long v) {
        this.interval = v;
    }

    public void setDepth(int v) {
        this.depth = v;
    }

    public void setWindow(long v) {
        this.window = v;
    }

    public void setOffset(long v) {
        this.offset = v;
    }

    public void setDeadline(long v) {
        this.deadline = v;
    }

    public void setPolicy(Profile v) {
        this.policy = v;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBatchSize(int v) {
        this.batchSize = v;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setPort(int v) {
        this.port = v;
    }

    public short getMode() {
        return mode;
    }

    public void setWidth(int v) {
        this.width = v;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setToken(String v) {
        this.token = v;
    }

    public short getLimit() {
        return limit;
    }

    public void setUserAgent(String v) {
        this.userAgent = v;
    }

    public int getRetries() {
        return retries;
    }

    public void setName(String v) {
        this.name = v;
    }

    public long getInterval() {
        return interval;
    }

    public void setVersion(long v) {
        this.version = v;
    }

    public int getDepth() {
        return depth;
    }

    public void setProtocolVersion(short v) {
        this.protocolVersion = v;
    }

    /**
     * Returns the id field under another name; it is the only accessor for id, since no setter
     * exists.
     */
    public long getDalnoraId() {
        return id;
    }
}
