package app.log;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.d_2;

import app.logging.NamedLogger;

/**
 * Logger that turns every call into a LogRecord added to the given queue instead of writing it
 * out. Debug is always reported as enabled.
 */
public class QueueLogger implements NamedLogger
{
    public Queue<LogRecord> events;
    public d_2 logger;
    public String loggerName;

    public QueueLogger(d_2 logger, Queue<LogRecord> events)
    {
        this.logger = logger;
        // The name is read once here, so every record carries the name the logger had at
        // construction.
        this.loggerName = logger.getName();
        this.events = events;
    }

    /**
     * Time and thread name are taken at enqueue time, on the calling thread. Whether concurrent
     * callers are supported depends on the queue passed in.
     */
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

        this.events.add(record);
    }

    public final void logEvent(Level level, String message, Object[] arguments, Throwable throwable)
    {
        // None of these methods ever sets a marker.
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
}
