/*
 * Static logging facade over log4j 1.x that tags each message with its caller's class. Each public
 * level method puts the caller's class, shortened to its last two name segments, under the MDC key
 * "Class", sends the message, then removes the key. Configuration is lazy: the first call with
 * non-null properties runs DOMConfigurator on the configured XML file and sets a static flag, so
 * later calls skip it. Until then, a null properties object makes every step a no-op. debug goes
 * to a dedicated ".File" logger, the other levels to the logger named after this class, and the
 * Throwable variants append a printed stack trace.
 */
package gov.zenleza.qs.logging;

import gov.zenleza.qs.config.QSProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.log4j.Priority;
import org.apache.log4j.xml.DOMConfigurator;

public class QSLogger
{
    protected static QSLogger loggerInstance = null;
    /**
     * Only logToFile writes here, so it receives debug output alone.
     */
    static Logger FileLogger = Logger.getLogger("gov.zenleza.qs.logging.File");
    private static Logger log = Logger.getLogger(QSLogger.class);
    /**
     * Set only after configure succeeds; once true, init ignores its argument, so null properties
     * are accepted from then on.
     */
    private static boolean initialized = false;

    protected QSLogger()
    {
        // hide constructor
    }

    private static boolean init(QSProperties cAgent)
    {
    	if (!initialized)
    	{
    		try
    		{
    			if (cAgent == null)
    			{
    				// The flag stays false, so a later call with real properties still configures
    				// logging.
    				return false;
    			}
    			System.out.println("cAgent.getLogConfigurationFile() " +cAgent.getLogConfigurationFile());

    			String dir = System.getProperty("user.dir");
    			System.out.println("cAgent.getLogConfigurationFile() " +cAgent.getLogConfigurationFile());
    			DOMConfigurator.configure(cAgent.getLogConfigurationFile());
    			
    			//
    			// init is complete
    			//
    			initialized = true;
    			return true;
    		} catch (Exception e)
    		{
    			// The flag stays false, so each later call tries configuring again, yet the caller
    			// still goes on to log.
    			e.printStackTrace();
    			System.out.println("<<FATAL:>> COULD NOT INITIALIZE LOGGER");
    			return true;
    		}
    	}
    	else
    		return true;
    }

    public static void logToFile(String msg, QSProperties cAgent)
    {
        if (init(cAgent))
        {
            FileLogger.debug(msg);
        }
    }

    /**
     * Chooses the logger method by the level's integer value; a level other than these five is
     * dropped without output.
     */
    private static void logToFilenConsole(String msg, Logger logger,
            Level defaultLevel, QSProperties cAgent)
    {
        if (init(cAgent))
        {
            switch (defaultLevel.toInt())
            {
                case Priority.DEBUG_INT:
                    logger.debug(msg);
                    break;
                case Priority.INFO_INT:
                    logger.info(msg);
                    break;
                case Priority.WARN_INT:
                    logger.warn(msg);
                    break;
                case Priority.ERROR_INT:
                	System.out.println("here and about to log error" +msg);
                    logger.error(msg);
                    break;
                case Priority.FATAL_INT:
                    logger.fatal(msg);
                    break;
                default:
                    break;
            }
        }
    }

    public static void debug(String msg, Class classname, QSProperties cAgent)
    {
        // Because log4j's MDC is per-thread, this put/remove pair tags only this thread's message,
        // and a layout using %X{Class} can print it.
        addMDC(classname, cAgent);

        logToFile(msg, cAgent);

        clearMDC(cAgent);
    }

    public static void error(String msg, Class classname, QSProperties cAgent)
    {
        addMDC(classname,cAgent);
        logToFilenConsole(msg, log, Level.ERROR, cAgent);
        clearMDC(cAgent);
    }

    public static void error(String msg, Throwable throwable, String username, Class classname, QSProperties cAgent)
    {
        addMDC(classname,cAgent);
        // The message and its trace are joined by a newline, so the entry spans several lines.
        logToFilenConsole(msg + "\n" + getStackTrace(throwable), log, Level.ERROR, cAgent);
        clearMDC(cAgent);
    }

    public static void fatal(String msg, Class classname, QSProperties cAgent)
    {
        addMDC(classname,cAgent);
        logToFilenConsole(msg, log, Level.FATAL, cAgent);
        clearMDC(cAgent);
    }
    
    public static void fatal(String msg, Throwable e, Class classname, QSProperties cAgent)
    {
        addMDC(classname,cAgent);
        logToFilenConsole(msg + "\n" +getStackTrace(e), log, Level.FATAL, cAgent);
        clearMDC(cAgent);
    }
    
    public static void warn(String msg, Class classname, QSProperties cAgent)
    {
        addMDC(classname, cAgent);
        logToFilenConsole(msg, log, Level.WARN, cAgent);
        clearMDC(cAgent);
    }

    public static void info(String msg, Class classname, QSProperties cAgent)
    {
        addMDC(classname, cAgent);
        logToFilenConsole(msg, log, Level.INFO, cAgent);
        clearMDC(cAgent);
    }
    
    public static void addMDC(Class classname, QSProperties cAgent)
    {
      if (init(cAgent))
      {
        if (classname != null)
        {
          // For example, gov.zenleza.qs.logging.QSLogger is stored as logging.QSLogger.
          MDC.put("Class", QSLogger.getPackageName(classname));
        }
      }
    }

    public static void clearMDC(QSProperties cAgent)
    {
        if (init(cAgent))
        {
            MDC.remove("Class");
        }
    }

    public static String getPackageName(Class packName)
    {
        // Process the Package Names
        String name = packName.getName();

        // Keeps the last two name segments, e.g. gov.zenleza.qs.logging.QSLogger gives
        // logging.QSLogger. A class with no package has no dot, so substring throws here.
        String finalName = name.substring(name.lastIndexOf("."), name
                .length());
        // Trace: finalName is ".QSLogger", so name becomes "gov.zenleza.qs.logging". With a
        // one-segment package such as util.Helper, name becomes "util" and lastIndexOf returns -1
        // below, so the whole of "util" is kept.
        name = name.substring(0, name.lastIndexOf(finalName));
        name.replaceAll(finalName, "");
        finalName = name.substring(name.lastIndexOf(".") + 1, name.length())
                + finalName;
        return finalName;
    }

    public static String getStackTrace(Throwable thr)
    {
        // The trace is printed into an in-memory buffer rather than a stream, so it can be
        // returned as text.
        ByteArrayOutputStream baosStream = new ByteArrayOutputStream();
        PrintWriter pwWriter = new PrintWriter(baosStream);
        thr.printStackTrace(pwWriter);
        // PrintWriter buffers, so this flush must come before toString or the buffer could be
        // empty.
        pwWriter.flush();
        String sTrace = baosStream.toString();

        // If an error occurred writing the stack trace, generate an
        // appropriate error.
        if (pwWriter.checkError())
        {
            String sNewLine = System.getProperty("line.separator", "\r\n");

            if (sTrace == null)
            {
                sTrace = "";
            }
            sTrace += "(NOTE:  Error writing stack trace for " + thr.toString()
                    + ")" + sNewLine;
        }

        pwWriter.close();
        try
        {
            baosStream.close();
        } catch (IOException ioe)
        {
            // Ignore
        }

        return sTrace;
    }

    public static void error(Exception e,
            @SuppressWarnings("rawtypes") Class thisclass, QSProperties instance)
    {
        // The message is the stack trace text alone, whose first line carries the exception's
        // toString.
        logToFilenConsole(getStackTrace(e), log, Level.ERROR, instance);
    }
}
