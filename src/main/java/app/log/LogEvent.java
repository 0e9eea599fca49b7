/*
 * Read-only view of one queued log call: its arguments, level, throwable and message.
 */
package app.log;

import org.slf4j.event.Level;

public abstract interface LogEvent
{
    public abstract Object[] getArguments();

    public abstract Level getLevel();

    public abstract Throwable getThrowable();

    public abstract String getMessage();
}
