/*
 * Mutable log event that QueueLogger.enqueue fills through the setters and then appends to its
 * queue. The LogEvent getters expose level, message, arguments and throwable. loggerName,
 * threadName and timestamp have setters only and are read through the public fields.
 */
package app.log;

import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class LogRecord implements LogEvent
{
    public Level level;
    public SubstituteLogger logger;
    public String loggerName;
    public String message;
    /**
     * Null for calls made with only a message or with a throwable; otherwise it is the caller's
     * array, stored by reference.
     */
    public Object[] arguments;
    public Throwable throwable;
    public String threadName;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis at enqueue time.
     */
    public long timestamp;

    @Override
    public Object[] getArguments()
    {
        return this.arguments;
    }

    @Override
    public Level getLevel()
    {
        return this.level;
    }

    @Override
    public Throwable getThrowable()
    {
        return this.throwable;
    }

    public SubstituteLogger getLogger()
    {
        return this.logger;
    }

    public void setArguments(Object[] arguments)
    {
        this.arguments = arguments;
    }

    public void setLevel(Level level)
    {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger)
    {
        this.logger = logger;
    }

    @Override
    public String getMessage()
    {
        return this.message;
    }

    public void setLoggerName(String loggerName)
    {
        this.loggerName = loggerName;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setThreadName(String threadName)
    {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable)
    {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
