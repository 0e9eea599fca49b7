/*
 * An slf4j logger that writes nothing itself. Each logging call becomes a LogRecord stamped with
 * the time, level, logger name and calling thread, which is then appended to a queue the caller
 * supplies. Every level reports enabled, so no call is filtered. All methods route through
 * logEvent into enqueue. The Marker overloads inherited from MarkerIgnoringBase forward to the
 * marker-free ones, so markers are dropped, and enqueue always receives null for its marker.
 */
package app.log;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.SubstituteLogger;

public class QueueLogger extends MarkerIgnoringBase
{
    /**
     * Shared with whoever created this logger. add follows the queue's own rules, so a full
     * bounded queue throws IllegalStateException, and calls from several threads need a queue that
     * accepts concurrent adds.
     */
    public Queue<LogRecord> events;
    public SubstituteLogger logger;
    public String loggerName;

    public QueueLogger(SubstituteLogger logger, Queue<LogRecord> events)
    {
        this.logger = logger;
        // The logger is dereferenced here, so a null logger throws NullPointerException at
        // construction.
        this.loggerName = logger.getName();
        this.events = events;
    }

    public final void enqueue(Level level, Marker marker, String message, Object[] arguments, Throwable throwable)
    {
        LogRecord record = new LogRecord();
        record.setTimestamp(System.currentTimeMillis());

        record.setLevel(level);
        record.setLogger(logger);

        record.setLoggerName(loggerName);
        record.setMessage(message);

        record.setArguments(arguments);
        record.setThrowable(throwable);
        record.setThreadName(Thread.currentThread().getName());

        // Records are appended in call order, and nothing in this class removes them.
        this.events.add(record);
    }

    public final void logEvent(Level level, String message, Object[] arguments, Throwable throwable)
    {
        enqueue(level, null, message, arguments, throwable);
    }

    @Override
    public void debug(String message, Object... arguments)
    {
        logEvent(Level.DEBUG, message, arguments, null);
    }

    @Override
    public String getName()
    {
        return this.loggerName;
    }

    @Override
    public void info(String message, Object... arguments)
    {
        logEvent(Level.INFO, message, arguments, null);
    }

    @Override
    public boolean isDebugEnabled()
    {
        // Because each level reports true, callers that guard with isXEnabled always build their
        // messages.
        return true;
    }

    @Override
    public void warn(String message, Object... arguments)
    {
        logEvent(Level.WARN, message, arguments, null);
    }

    @Override
    public void debug(String message, Throwable throwable)
    {
        logEvent(Level.DEBUG, message, null, throwable);
    }

    @Override
    public void info(String message, Throwable throwable)
    {
        logEvent(Level.INFO, message, null, throwable);
    }

    @Override
    public void warn(String message, Throwable throwable)
    {
        logEvent(Level.WARN, message, null, throwable);
    }

    // The remaining slf4j Logger calls are queued the same way; every level is enabled.
    @Override public boolean isTraceEnabled() { return true; }
    @Override public void trace(String message) { logEvent(Level.TRACE, message, null, null); }
    /**
     * The one- and two-argument forms wrap their values in a new array, so trace(fmt, null) stores
     * a one-element array holding null rather than a null array.
     */
    @Override public void trace(String format, Object arg) { logEvent(Level.TRACE, format, new Object[]{arg}, null); }
    @Override public void trace(String format, Object arg1, Object arg2) { logEvent(Level.TRACE, format, new Object[]{arg1, arg2}, null); }
    @Override public void trace(String format, Object... arguments) { logEvent(Level.TRACE, format, arguments, null); }
    @Override public void trace(String message, Throwable throwable) { logEvent(Level.TRACE, message, null, throwable); }
    @Override public void debug(String message) { logEvent(Level.DEBUG, message, null, null); }
    @Override public void debug(String format, Object arg) { logEvent(Level.DEBUG, format, new Object[]{arg}, null); }
    @Override public void debug(String format, Object arg1, Object arg2) { logEvent(Level.DEBUG, format, new Object[]{arg1, arg2}, null); }
    @Override public boolean isInfoEnabled() { return true; }
    @Override public void info(String message) { logEvent(Level.INFO, message, null, null); }
    @Override public void info(String format, Object arg) { logEvent(Level.INFO, format, new Object[]{arg}, null); }
    @Override public void info(String format, Object arg1, Object arg2) { logEvent(Level.INFO, format, new Object[]{arg1, arg2}, null); }
    @Override public boolean isWarnEnabled() { return true; }
    @Override public void warn(String message) { logEvent(Level.WARN, message, null, null); }
    @Override public void warn(String format, Object arg) { logEvent(Level.WARN, format, new Object[]{arg}, null); }
    @Override public void warn(String format, Object arg1, Object arg2) { logEvent(Level.WARN, format, new Object[]{arg1, arg2}, null); }
    @Override public boolean isErrorEnabled() { return true; }
    @Override public void error(String message) { logEvent(Level.ERROR, message, null, null); }
    @Override public void error(String format, Object arg) { logEvent(Level.ERROR, format, new Object[]{arg}, null); }
    @Override public void error(String format, Object arg1, Object arg2) { logEvent(Level.ERROR, format, new Object[]{arg1, arg2}, null); }
    @Override public void error(String format, Object... arguments) { logEvent(Level.ERROR, format, arguments, null); }
    @Override public void error(String message, Throwable throwable) { logEvent(Level.ERROR, message, null, throwable); }
}
