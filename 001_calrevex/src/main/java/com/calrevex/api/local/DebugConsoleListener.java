/*
 * Connects out over TCP to a debug console (localhost port 8888 at construction), reads text
 * commands on a daemon thread for each connection, and runs diagnostics such as listing system
 * properties, gc, finalization, memory, rule file location, driver verbosity or progress, and
 * opening further connections. After the first successful connection, ABTError console output goes
 * to the stream manager, which copies each byte to every open connection. The listener is also the
 * object space's API monitor: it loads an optional viewer by reflection and forwards create and
 * populate events to it, dropping the viewer when a call fails. A static flag means only the first
 * instance ever built connects.
 */
package com.calrevex.api.local;

import com.calrevex.api.IABTAPIMonitor;
import com.calrevex.core.ABTError;
import com.calrevex.core.IABTValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

class DebugConsoleListener implements IABTAPIMonitor
{
	/**
	 * Open connections. Entries are added after their thread starts and are removed by the
	 * connection's own close; the stream manager walks this list for every byte and flush.
	 */
	Vector ConsoleConnections = new Vector();
	ABTObjectSpaceLocal mySpace;
	debugStreamManager dsm = new debugStreamManager();
	/**
	 * Shared by all instances: once set, later constructors return at once, leaving mySpace null
	 * and opening no connection.
	 */
	static boolean alreadyInitialized = false;

	public DebugConsoleListener(ABTObjectSpaceLocal mySpace)
	{
		if (alreadyInitialized == true)
			return;
		alreadyInitialized = true;
		this.mySpace = mySpace;
		// The listener registers as API monitor only when the first connection succeeds; on
		// failure the space gets no monitor.
		if (initialize("localhost", 8888) == true)
			mySpace.setAPIMonitor(this);
	}
	
	/**
	 * Ends only the viewer monitor through close(); console sockets stay open.
	 */
	public void endSession()
	{
		close();
	}

	/**
	 * Initialize this DebugConsoleListener...
	 */

	public boolean initialize(String host, int port)
	{
		// Each call opens one more socket and keeps the existing ones, returning false if the
		// connect or any later step fails. Only the first success redirects the ABTError console
		// and starts the viewer.
		try
		{
			ConsoleConnection item = new ConsoleConnection();
			if (item.initialize(host, port) == false)
				return(false);
	
			// firstTime is an instance field initialised before the constructor body runs, so it
			// is true on the first call even though it is declared below.
			if (firstTime)
				ABTError.setConsole(dsm);
	
			item.start();
			ConsoleConnections.addElement(item);
			if (firstTime)
			{
				showMonitor(true);
				firstTime = false;
			}
		}
		catch (Exception e)
		{	
			ABTError.debugOut(e);
			return(false);
		}
		return(true);
	}
	/**
	 * True until the first successful initialize; it gates the one-time console redirection and
	 * viewer start.
	 */
	private boolean firstTime = true;

	private void redirect(String newHost, int port)
	{
		if (initialize(newHost, port) == false)
		{
			return;
		}
	}

	/**
	 * Synchronized on the listener, so commands arriving on several connection threads run one at
	 * a time. Trimming and lowercasing make "  GC " match "gc".
	 */
	private synchronized void parseInput(String inputString)
	{
		inputString = inputString.trim().toLowerCase();

		if (inputString.equals("env"))
		{
			ABTError.ConsoleDebugOut("\r\n***** System properties *****");
			Properties props = System.getProperties();

			for (Enumeration it = props.propertyNames() ; it.hasMoreElements(); )
			{
				String key = (String)it.nextElement();
				String value = props.getProperty(key);
				ABTError.ConsoleDebugOut("*** " + key + " : " + value);
			}
			ABTError.ConsoleDebugOut("***** end System properties *****\r\n");
		}
		else if (inputString.equals("gc"))
		{
			ABTError.ConsoleDebugOut("\r\n***** Garbage collection *****");
			System.gc();
			ABTError.ConsoleDebugOut("***** Garbage collection done *****\r\n");
		}
		else if (inputString.equals("finalize"))
		{
			ABTError.ConsoleDebugOut("\r\n***** runFinalization *****");
			System.runFinalization();
			ABTError.ConsoleDebugOut("***** Finalization done *****\r\n");
		}
		else if (inputString.equals("mem"))
		{
			long memAmount = Runtime.getRuntime().totalMemory();
			NumberFormat intFormat = NumberFormat.getInstance();
			String memString = intFormat.format(memAmount);
			ABTError.ConsoleDebugOut("Total memory: " + memString);
		}
		else if (inputString.equals("rules"))
		{
			ABTError.ConsoleDebugOut("Rule file location is: " + mySpace.getRuleFileLocation());
		}
		else if (inputString.startsWith("driver "))
		{
			// substring(6) drops "driver" but keeps the space after it, which parseDriverCommand
			// trims: "driver verbose on" becomes " verbose on", then "verbose on".
			if (parseDriverCommand(inputString.substring(6, inputString.length())) == false)
				outputHelp();
		}
		else	
			if (inputString.startsWith("redirect "))
			{
				// Takes the rest after "redirect " as the host, already lowercased; "redirect
				// host1" gives "host1". The port is always 8888.
				String newHost = inputString.substring(9, inputString.length());
				ABTError.ConsoleDebugOut("Redirecting to :" + newHost);
				if (initialize(newHost, 8888) == false)
				{
					ABTError.ConsoleDebugOut("Failed to redirect");
				}
			}
			else
				outputHelp();
		return;
	}

	private void outputHelp()
	{
		ABTError.ConsoleDebugOut("\r\n===============================================");
		ABTError.ConsoleDebugOut("ABT Application Server debug console commands");
		ABTError.ConsoleDebugOut("===============================================");
		ABTError.ConsoleDebugOut(" env                        : Show System environment properties");
		ABTError.ConsoleDebugOut(" finalize                   : System.runFinalization()");
		ABTError.ConsoleDebugOut(" gc                         : Garbage Collection");
		ABTError.ConsoleDebugOut(" mem                        : Get Runtime totalMemory");
		ABTError.ConsoleDebugOut(" rules                      : Get data model file location");
		ABTError.ConsoleDebugOut(" viewer [on / off]          : Object viewer");
		ABTError.ConsoleDebugOut(" driver verbose [on / off]);: show input / output of driver calls");
		ABTError.ConsoleDebugOut(" driver progress [off / auto / always] ");
		ABTError.ConsoleDebugOut("===============================================\r\n");
	}

	/**
	 * Returns true only for a recognised subcommand and value, matched with endsWith. For example,
	 * "progress auto" sets progressAuto, while "progress" on its own or "verbose maybe" returns
	 * false, so the caller prints help.
	 */
	private boolean parseDriverCommand(String command)
	{
		command = command.trim();
		if (command.startsWith("progress "))
		{
			if (command.endsWith("off"))
			{
				ABTDriverLocal.setProgress(ABTDriverLocal.progressNever);
				return(true);
			}
			if (command.endsWith("auto"))
			{
				ABTDriverLocal.setProgress(ABTDriverLocal.progressAuto);
				return(true);
			}
			if (command.endsWith("always"))
			{
				ABTDriverLocal.setProgress(ABTDriverLocal.progressAlways);
				return(true);
			}
		}
		else
			if (command.startsWith("verbose "))
			{
				if (command.endsWith("on"))
				{
					ABTDriverLocal.verbose(true);
					return(true);
				}
				else	
					if (command.endsWith("off"))
					{
						ABTDriverLocal.verbose(false);
						return(true);
					}
			}
		return(false);
	}

	/**
	 * One thread per socket. It hands each line read to parseInput until the stream ends or fails,
	 * then closes itself.
	 */
	private class ConsoleConnection extends Thread
	{
		Socket connection;
		PrintWriter DebugPrintStream;
		BufferedReader conIn;
		String myHost;

		public ConsoleConnection()
		{
		}

		/**
		 * Connects as a client. setDaemon must happen here, before start(), so these threads do
		 * not keep the JVM alive. Any exception yields false and no thread is started.
		 */
		public synchronized boolean initialize(String host, int port)
		{
			try
			{
				myHost = host;
				connection = new Socket(host, port);
				DebugPrintStream = new PrintWriter(connection.getOutputStream());
				conIn = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				setDaemon(true);
				return(true);
			}
			catch (Exception e)
			{
				return(false);
			}
		}

		public void run()
		{
			boolean inProgress = true;

			ABTError.ConsoleDebugOut("**********************************************");
			ABTError.ConsoleDebugOut("ABT Application Server debug console");
			ABTError.ConsoleDebugOut("    Version 1.0");
			ABTError.ConsoleDebugOut(" Connection established to :" + myHost);
			ABTError.ConsoleDebugOut("**********************************************");

			String inputString;
			while (inProgress)
			{
				try
				{
					// readLine returns null once the remote side closes; that, or any exception,
					// ends the loop.
					inputString = conIn.readLine();
					if (inputString != null)
						parseInput(inputString);
					else
						inProgress = false;
				}
				catch (Exception duh)
				{
					inProgress = false;
				}
			}
			try
			{
				close();
			}
			catch (Exception duh)
			{
			}
		}

		/**
		 * Writes into the PrintWriter's buffer; bytes reach the socket only on flush.
		 */
		public void write(int b) throws IOException
		{
			DebugPrintStream.write(b);
		}

		public void flush() throws IOException
		{
			DebugPrintStream.flush();
		}

		/**
		 * Removes the connection from the list under the Vector's lock before closing the streams,
		 * so the stream manager stops writing to it. The "broken" banner then goes only to the
		 * remaining connections.
		 */
		public void close() throws IOException
		{
			synchronized (ConsoleConnections)
			{
				if (ConsoleConnections.contains(this) == true)
					ConsoleConnections.removeElement(this);
			}
			try
			{
				DebugPrintStream.close();
				connection.close();
				conIn.close();
			}
			catch (Exception e)
			{
			}
			ABTError.ConsoleDebugOut("**********************************************");
			ABTError.ConsoleDebugOut(" Connection broken to :" + myHost);
			ABTError.ConsoleDebugOut("**********************************************");
		}

	}

	/**
	 * OutputStream given to ABTError.setConsole; each write and flush is passed on to every
	 * connection in the list.
	 */
	private class debugStreamManager extends OutputStream
	{
		public void write(int b) throws IOException
		{
			Enumeration e = ConsoleConnections.elements();
			while (e.hasMoreElements())
			{
				ConsoleConnection conn = (ConsoleConnection)e.nextElement();
				conn.write(b);
			}
		}

		public void flush() throws IOException
		{
			for (Enumeration e = ConsoleConnections.elements();e.hasMoreElements(); )
			{
				((ConsoleConnection)e.nextElement()).flush();
			}
		}

		public void close() throws IOException
		{
			// Iterates over a clone because each close() removes its connection from
			// ConsoleConnections.
			for (Enumeration e = ((Vector)ConsoleConnections.clone()).elements();e.hasMoreElements(); )
			{
				((ConsoleConnection)e.nextElement()).close();
			}
		}
	}

	/**
	 * Viewer created in showMonitor; null when none is loaded or after a failed call.
	 */
	private IABTAPIMonitor monitor; 

	/**
	 * Discards the viewer if it reports not ready (closing it first) or if the check throws.
	 */
	protected synchronized void checkMonitor()
	{

		if (monitor == null)
			return;

		try
		{	/* The existing monitor object may be no longer valid */
			if (monitor instanceof IABTAPIMonitor)
			{
				if (monitor.isReady() != true)
				{
					monitor.close(); 
					monitor = null;
				}
			}
			else
				monitor = null;
		}
		catch (Throwable t)
		{
			ABTError.ConsoleDebugOut(t);
			monitor = null;
		}
	}

	/**
	 * With false, closes and clears any viewer. With true, creates one only if none exists.
	 * Loading by class name lets the listener run without the viewer class, since any Throwable
	 * just leaves monitor null. A viewer whose initialize returns false is still kept.
	 */
	protected synchronized void showMonitor(boolean forReal)
	{
		checkMonitor();

		if (forReal == false)
		{
			if (monitor == null)
				return;

			try
			{
				monitor.close();
			}
			catch (Throwable t)
			{
				ABTError.ConsoleDebugOut(t);
			}

			monitor = null;
			return;
		}

		try
		{
			if (monitor != null)
				return;
			monitor = null;

			Object nextInst = Class.forName("com.calrevex.tools.SpaceView.ViewerFrame").newInstance();
			IABTAPIMonitor viewer = (IABTAPIMonitor)nextInst;
			if (viewer.initialize("localhost", 8885) == false)
			{
				ABTError.ConsoleDebugOut("Failed to initialize SpaceView");
			}
			monitor = viewer;
		}
		catch (Throwable t)
		{
			ABTError.ConsoleDebugOut("SpaceView debug console not available");
			monitor = null;
		}
	}
		
	/**
	 * Forwards the event. Any Throwable drops the viewer so later events skip it.
	 */
	public void OnClientCreateObject(IABTValue object)
	{
		try
		{
		if (monitor != null)
			monitor.OnClientCreateObject(object);
		}
		catch (Throwable t)
		{
			monitor = null;
		}		
	}
		
	public void OnDriverPopulate(IABTValue object)
	{
		try
		{
		if (monitor != null)
			monitor.OnDriverPopulate(object);	
		}
		catch (Throwable t)
		{
			monitor = null;
		}
	}

	/**
	 * Closes only the viewer. Socket connections are left alone.
	 */
	public void close() 
	{
		try
		{
		if (monitor != null)
			monitor.close(); 
		}
		catch (Throwable t)
		{
			monitor = null;
		}
	}

	/**
	 * Always reports ready.
	 */
	public boolean isReady() 
	{
			return(true);
	}
}
