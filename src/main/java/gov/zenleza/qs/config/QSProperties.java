/*
 * Loads qs.properties from the working directory into one lazily created shared instance and turns
 * its values into absolute file and directory paths. getInstance creates the object under a lock
 * and runs init, so it must be the entry point before any getter is used. Every key lookup goes
 * through getProperty, which falls back to JVM system properties when the file lacks a key. Most
 * getters prefix the looked-up value with either user.dir or the USERPROFILE environment variable,
 * and several file getters build on getFilesDir. The static block copies USERPROFILE into a system
 * property and sets up the log4j logger.
 */
package gov.zenleza.qs.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class QSProperties {

	/**
	 * Filled by init from qs.properties; the getters read keys from it through getProperty.
	 */
	protected Properties propQS;
	
	private static QSProperties configAgent;
	/**
	 * Lock guarding the creation of configAgent, so concurrent first callers create and load only
	 * one instance.
	 */
	private static final Object objLock = new Object();
	
	private static org.apache.log4j.Logger  log;
	static{
		
		// Copies the environment variable into a system property when it is set. System.setProperty
		// rejects null, so an unset USERPROFILE is skipped.
		if (System.getenv("USERPROFILE") != null) {
			System.setProperty("USERPROFILE", System.getenv("USERPROFILE") );
		}
		log = Logger.getLogger(QSProperties.class);
	}

	private QSProperties() {
	}

	public static QSProperties getInstance() {
		// The lock is taken on every call, including after the instance exists.
		synchronized (QSProperties.objLock) {
			if (configAgent == null) {
				QSProperties ccaNew = new QSProperties();
				try {
					// Failures are only logged. The object is cached only after a successful
					// init, so a later call tries again.
					ccaNew.init();
					configAgent = ccaNew;
				} catch (Exception exception) {
					exception.printStackTrace();
					log.fatal("Fatal error when initializing QSProperties",
							exception);
					return ccaNew;
				}
			}
		}
		return configAgent;
	}

	/**
	 * Reads qs.properties relative to the process working directory, not the classpath, so the
	 * application must be started from the directory holding that file.
	 */
	protected void init() throws Exception {

		InputStream is = null;
		Class classBase = null;

		try {
			
			System.out.println( "Current Directory " + System.getProperty("user.dir"));
			
			File file = new File ("qs.properties");
			System.out.println("file.path() " + file.getPath());
			
			
			// A missing file ends init with an unchecked exception that bypasses the IOException
			// handler below and reaches the catch in getInstance.
			if (file.exists() == false) {
				System.out.println("Missing qs.properties file!");
				throw new NullPointerException("No qs.properties file found.");
			}
			is = new FileInputStream(file);
			propQS = new Properties();

			// Properties.load treats backslashes as escapes, so Windows-style path values need
			// doubled backslashes or forward slashes.
			propQS.load(is);

		}

		catch (IOException ioeException) {
			ioeException.printStackTrace();
			log.fatal("Could not load properties from qs.properties",
					ioeException);
			// Rethrown so getInstance logs the failure and leaves configAgent unset.
			throw ioeException;
		}

		finally {
			// Closes the stream whether or not loading succeeded; an IOException from close is
			// rethrown and replaces any exception already in flight.
			if (is != null) {
				try {
					is.close();
					is = null;
				} catch (IOException ioe) {
					System.out
							.println("<<ERROR>>Could not close input stream for the properties file");
					throw ioe;
				}
			}
		}
	}

	/**
	 * The key's value is appended to user.dir with no separator added, so it must start with one:
	 * user.dir "/app" and value "/db/" give "/app/db/".
	 */
	public String getLocalParadoxDBDir() throws Exception {
		String pDBdir = this.getProperty(propQS, "qs.HRSQS.paradoxDB.dir");
		if (pDBdir == null) {
			throw new Exception(
					"Directory for the local Paradox Database was not found");
		}
		return (System.getProperty("user.dir") + pDBdir);
	}

	public String getSrcPathwayDir() throws Exception {
		String srcPdir = this.getProperty(propQS,
				"qs.sourcesPathway.file.dirPath");
		if (srcPdir == null) {
			throw new Exception(
					"Directory for the local Paradox Database was not found");
		}
		// Uses the USERPROFILE environment variable as the base rather than user.dir: "/home/u"
		// plus "/qs/src/" gives "/home/u/qs/src/".
		return (System.getenv("USERPROFILE") + srcPdir);
	}

	public String getSiteScenarioDir() throws Exception {
		String sitedir = this.getProperty(propQS,
				"qs.sitescenario.file.dirPath");
		if (sitedir == null) {
			throw new Exception(
					"Directory for the SiteScenario.xml file is not defined");
		}
		return (System.getenv("USERPROFILE") + sitedir);
	}

	public String getSiteScenarioFileName() {
		return this.getProperty(propQS, "qs.sitescenrio.file.name");
	}

	/**
	 * Reads the same key and returns the same result as getSiteSchemaLoc.
	 */
	public String getLocationOfSiteScenarioSchema() {
		return System.getProperty("user.dir")
				+ this.getProperty(propQS, "qs.schema.siteScenario.fileLoc");
	}

	
	/**
	 * Looks in the loaded file first and only then in JVM system properties, so a key absent from
	 * qs.properties can be supplied on the command line, for example -Dqs.cal.dir=/cal/, while a
	 * key present in the file cannot be overridden that way.
	 */
	protected String getProperty(Properties prop, String sName) {

		String sValue = prop.getProperty(sName);
		if (sValue == null) {
			sValue = System.getProperty(sName);
		}
		return sValue;
	}

	public String getPathwaySchemaLoc() {
		return System.getProperty("user.dir")
				+ this.getProperty(propQS, "qs.schema.srcPathway.fileLoc");
	}

	public String getSiteSchemaLoc() {
		return System.getProperty("user.dir")
				+ this.getProperty(propQS, "qs.schema.siteScenario.fileLoc");
	}

	public String getSCDMDirPath() {
		return System.getProperty("user.dir")
				+ this.getProperty(propQS, "qs.scdm.dirPath");
	}
	
	public String getSCDMFileName() {
		return this.getProperty(propQS, "qs.scdm.fileName");
	}

	public String getUserDefinedSCDMDirPath() {
		return System.getenv("USERPROFILE")
				+ this.getProperty(propQS, "qs.userDefinedSCDM.dirPath");
	}
	
	public String getUserDefinedSCDMFileName() {
		return this.getProperty(propQS, "qs.userDefinedSCDM.fileName");
	}
	
	// returns colNum corresponding to tableCol in the MicroSoft Excel file.
	public int getSCDMExcelColNum(int tableCol){
		
		String sColNum;
		
		// Each index 0 to 18 maps to one excel.scdm key whose value is parsed as an int: tableCol
		// 2 reads excel.scdm.toxicity, and a value of "5" returns 5. A missing or non-numeric
		// value makes Integer.parseInt throw NumberFormatException.
		switch(tableCol){
		
		  case  0: sColNum = this.getProperty(propQS, "excel.scdm.casnum");
		           return (Integer.parseInt(sColNum));
		   
		  case  1: sColNum = this.getProperty(propQS, "excel.scdm.chemName");
		           return (Integer.parseInt(sColNum));
		   		
		  case  2: sColNum = this.getProperty(propQS, "excel.scdm.toxicity");
		           return (Integer.parseInt(sColNum));

		  case  3: sColNum = this.getProperty(propQS, "excel.scdm.eFresh");
		           return (Integer.parseInt(sColNum));
		    
		  case  4: sColNum = this.getProperty(propQS, "excel.scdm.eSalt");
           		   return (Integer.parseInt(sColNum));
		   	    
		  case  5: sColNum = this.getProperty(propQS, "excel.scdm.gwLK");
		           return (Integer.parseInt(sColNum));

		  case  6: sColNum = this.getProperty(propQS, "excel.scdm.gwLNK");
          		   return (Integer.parseInt(sColNum));
		    
		  case  7: sColNum = this.getProperty(propQS, "excel.scdm.gwNLK");
  		           return (Integer.parseInt(sColNum));
		   
		  case  8: sColNum = this.getProperty(propQS, "excel.scdm.gwNLNK");
  		           return (Integer.parseInt(sColNum));

		  case  9: sColNum = this.getProperty(propQS, "excel.scdm.gMobility");
           		   return (Integer.parseInt(sColNum));

		  case 10: sColNum = this.getProperty(propQS, "excel.scdm.gMigration");
          		   return (Integer.parseInt(sColNum));          
		    
		  case 11: sColNum = this.getProperty(propQS, "excel.scdm.pLake");
          		   return (Integer.parseInt(sColNum));

		  case 12: sColNum = this.getProperty(propQS, "excel.scdm.pRiver");
       		       return (Integer.parseInt(sColNum));    
		   
		  case 13: sColNum = this.getProperty(propQS, "excel.scdm.baFreshEnv");
          		   return (Integer.parseInt(sColNum));

		  case 14: sColNum = this.getProperty(propQS, "excel.scdm.baSaltEnv");
      		       return (Integer.parseInt(sColNum));    

	      case 15: sColNum = this.getProperty(propQS, "excel.scdm.baFreshFood");
          		   return (Integer.parseInt(sColNum));

		  case 16: sColNum = this.getProperty(propQS, "excel.scdm.baSaltFood");
      		       return (Integer.parseInt(sColNum));    
		   
		  case 17: sColNum = this.getProperty(propQS, "excel.scdm.subIsVolatile");
  		           return (Integer.parseInt(sColNum));

		  case 18: sColNum = this.getProperty(propQS, "excel.scdm.halfLife");
    	           return (Integer.parseInt(sColNum));
    	           
		   // Any index outside 0 to 18 returns -1 without reading a property.
		   default:
			     return (-1);
	}
	}

	/**
	 * Base for the welcome, print, scratch-pad and batch file paths, which append a file name
	 * directly, so qs.files.dirPath must end with a separator: "/app" + "/files/" + "welcome.html"
	 * gives "/app/files/welcome.html".
	 */
	public String getFilesDir() throws Exception {
		String srcPdir = this
				.getProperty(propQS, "qs.files.dirPath");
		if (srcPdir == null) {
			throw new Exception(
					"Directory for the local Paradox Database was not found");
		}
		return (System.getProperty("user.dir") + srcPdir);
	}

	public String getWelcomeFilePath() throws Exception {

		return this.getFilesDir() + "welcome.html";
	}

	/**
	 * A missing key is logged as fatal and then thrown, so the caller cannot obtain a log
	 * configuration path without it.
	 */
	public String getLogConfigurationFile() throws Exception {

		String logConfigFile = this.getProperty(propQS,
				"qs.config.logFile.location");
		System.out.println("logConfigFile " + logConfigFile);
		
		if(logConfigFile == null){
			log.fatal("No log configuration file found.");
			throw new Exception("No log configuration file found.");
		}
		return System.getProperty("user.dir") + logConfigFile;	
	}

	/**
	 * Image paths are fixed under user.dir and do not come from qs.properties; they use "/" as the
	 * separator.
	 */
	public String getLogoFilePath() {

		return System.getProperty("user.dir")
				+ "/images/quickscore_FINAL_web.jpg";
	}
	
	public String getSPIconFilePath() {

		return System.getProperty("user.dir")
				+ "/images/pencil_no-white.png";
	}


	public String getGreenFolderIcon() {
		return System.getProperty("user.dir")
			+ "/images/green icon.gif";
	}
	
	
	public String getGreenFileIcon() {
		return System.getProperty("user.dir")
			+ "/images/green file.gif";
	}
	
	public String getQSBannerIcon() {
		return System.getProperty("user.dir")
			+ "/images/quickscore_WebBanner.png";
	}

	public String getTitleIcon() {
	return System.getProperty("user.dir")
		+ "/images/Quickscore_icon_16px_v1.png";
	}

	
	/**
	 * The directory and the executable name are joined directly, so qs.cal.dir must end with a
	 * separator.
	 */
	public String getQSCalExePath() {
		return this.getQSCalExeDir() + this.getProperty(propQS, "qs.cal.exe");
	}
	

	
	public String getQSCalExeDir() {
		return System.getProperty("user.dir")
		+ this.getProperty(propQS, "qs.cal.dir");
	}

	public String getInstalledDataStoreDir() {
		// Fixed location with a trailing separator, independent of the properties file.
		return System.getProperty("user.dir") + File.separator + "dataStore" + File.separator;
	}
	
	
	public String getHelpFileLoc(){
		return System.getProperty("user.dir") + this.getProperty(propQS,"qs.help.fileLoc");
	}
	
	public String getPrintTempFinalSSFileLoc() throws Exception{
		return this.getFilesDir() + this.getProperty(propQS,"qs.print.finalSS.fileName");
	}
	
	public String getPrintTempBlankSSFileLoc() throws Exception{
		this.getFilesDir();
		return this.getFilesDir() + this.getProperty(propQS,"qs.print.BlankSS.fileName");
	}
	
	
	/**
	 * Per-user data location based on USERPROFILE, as opposed to the install-relative paths based
	 * on user.dir.
	 */
	public String getUsersApplicationDataDir(){
					
		return System.getenv("USERPROFILE") + this.getProperty(propQS, "qs.Appdata.dir.name");
	}
	
	public String getPrintFilesDataDir(){

		return System.getenv("USERPROFILE") + this.getProperty(propQS, "qs.PrintFile.dir.name");
	}
	
	
	/**
	 * Prints a few resolved paths and the two base values, which lets the configuration be checked
	 * from a given working directory.
	 */
	public static void main(String args[]){
		try {
			System.out.println("getSiteScenarioDir()" + QSProperties.getInstance().getSiteScenarioDir() );
			
			System.out.println("USERPROFILE = " + System.getenv("USERPROFILE"));
			
			System.out.println("user.dir = " + System.getProperty("user.dir"));
			
			QSProperties ppp = QSProperties.getInstance();
			System.out.println(ppp.getHelpFileLoc());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Batch file name joined directly onto the files directory.
	 */
	public String getWorkBatFile() throws Exception {
	
		return this.getFilesDir()+this.getProperty(propQS, "qs.work.bat.fileName");
	
	}
	
	/**
	 * Scratch-pad data files live in the same files directory, named by their own keys.
	 */
	public String getScratchPadTempDatFileLoc() throws Exception {
		
		return this.getFilesDir()+this.getProperty(propQS, "qs.print.scratchPadDat.fileName");

	}
	
	public String getScratchPadExPageDatFileLoc() throws Exception {
		
		return this.getFilesDir()+this.getProperty(propQS, "qs.print.scratchPad.extraPage.fileName");

	}	
	
	/**
	 * Log directory and log file both sit under USERPROFILE, not under the install directory.
	 */
	public String getLogFileDirName() {
		
		return System.getenv("USERPROFILE") + this.getProperty(propQS, "qs.log.dir.name");

	}
	
		public String getLogFile() {
		
		return System.getenv("USERPROFILE") + this.getProperty(propQS, "qs.log.file");

	}
	
	/**
	 * Same user.dir prefixing as getHelpFileLoc, with its own key.
	 */
	public String getUserDocLoc() {

		return System.getProperty("user.dir") + this.getProperty (propQS, "qs.help.userdoc.fileLoc");

	}
	
}
