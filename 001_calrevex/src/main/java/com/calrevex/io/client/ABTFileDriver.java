/*
 * Abstract client driver that keeps a project's object model, document id, site id and two
 * intermediate hash tables in a lockable file, and reads them back. Files come in two layouts: a
 * zip archive of named entries, which saveHashTableToLocalFile writes through saveToZip, and an
 * older layout of serialized objects read one after another. Readers first try to open the file as
 * a ZipFile and fall back to the sequential layout if that fails. A file must be attached with
 * setFile, setFileRead or setFileWrite before populate or save; populateHashTableFromLocalFile
 * resets the shared fields through setupWorkspace and then refills them. getFileDescription copies
 * only header values into the caller's table, and execute dispatches the lock, unlock, status and
 * description commands.
 */
package com.calrevex.io.client;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTErrorCode;
import com.calrevex.core.ABTException;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.ABTString;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTLocalID;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.idl.IABTProgressListener;
import com.calrevex.idl.IABTRuleConstants;
import com.calrevex.io.ABTLockableFile;
import com.calrevex.io.ABTStreamer;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Subclasses must supply populate and save; the rule constants and error codes used throughout
 * come from the two implemented interfaces.
 */
public abstract class ABTFileDriver extends ABTClientDriver implements IABTRuleConstants, com.calrevex.io.errorMessages
{


	
	public ABTFileDriver() {
		super();

	}
	


	public ABTFileDriver(IABTObjectSpace objectSpace) {
		super(objectSpace);
	}

	/**
	 * Does nothing and returns null; the file itself is attached by the setFile family of methods.
	 */
	public IABTValue open(IABTObjectSpace objectSpace, IABTHashTable paramHashTable) {
		return null;
	}

	public abstract IABTValue populate( IABTObjectSpace objectSpace, IABTHashTable paramHashTable );

	public abstract IABTValue save(IABTObjectSpace objectSpace, IABTHashTable paramHashTable);

	/**
	 * Drops only the file reference; the workspace tables and ids stay until cleanupWorkspace or
	 * setupWorkspace runs. The result is always null.
	 */
	public IABTValue close(IABTObjectSpace objectSpace, IABTHashTable paramHashTable) {
		return cleanupFile();
	}

	/**
	 * The space is set first so that every handler sees it through getSpace. Commands match
	 * case-insensitively, and a null or unknown command gives an ERR_INVALID_COMMAND error. Any
	 * Throwable from a handler is wrapped in an ABTError, so callers always get a value back and
	 * never an exception.
	 */
	public IABTValue execute(IABTObjectSpace objectSpace, IABTHashTable attr) {

		IABTValue result = null;

		setSpace(objectSpace);

		try {
			String command = getStringValue(attr, KEY_COMMAND);

			if (command == null) {
				result = new ABTError(this.getClass(), MOD_EXECUTE, errorMessages.ERR_INVALID_COMMAND, "Command is missing(null).");
			} else if (command.equalsIgnoreCase(CMD_UNLOCK)) {
				result = unlock(objectSpace, attr);
			} else if (command.equalsIgnoreCase(CMD_LOCK)) {
				result = lock(objectSpace, attr);
			} else if (command.equalsIgnoreCase(CMD_GETSTATUS)) {
				result = checkLock(objectSpace, attr);
			} else if (command.equalsIgnoreCase(CMD_DESCRIPTION)) {
				result = getFileDescription(objectSpace, attr);
			} else {
				result = new ABTError(this.getClass(), MOD_EXECUTE, errorMessages.ERR_INVALID_COMMAND, "Command '" + command + "' is not supported.");
			}
		} catch (Throwable t) {
			result = new ABTError(this.getClass(), MOD_EXECUTE, com.calrevex.io.errorMessages.ERR_EXCEPTION_OCCURRED, t);
		}

		return result;
	}

	/**
	 * If no file is attached, getFile returns null and the call throws; the catch turns that into
	 * a null name. The three flag getters below work the same way and answer false.
	 */
	public String getFileName() {
		try {
			return getFile().getFileName();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Null until one of the setFile methods succeeds, and null again after cleanupFile.
	 */
	public final ABTLockableFile getFile() {
		return file_;
	}

	public boolean getLockFlag() {
		try {
			return getFile().getLock();
		} catch (Exception e) {
			return false;
		}
	}

	public boolean getReadOnlyFlag() {
		try {
			return getFile().getReadOnly();
		} catch (Exception e) {
			return false;
		}
	}

	public boolean getIgnoreLockStatusFlag() {
		try {
			return getFile().getIgnoreLockStatus();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A null name leaves the current file in place and still returns true. Otherwise the new file
	 * is opened unlocked and with its lock status ignored, following the same argument order as
	 * setFileRead (name, lock, ignoreLockStatus).
	 */
	protected final IABTValue setFile(String fileName) {

		IABTValue result = new ABTBoolean(true);

		try {
			if (fileName != null) {
				file_ = new ABTLockableFile(fileName, false, true);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			result = new ABTError(this.getClass(), "setFile", com.calrevex.io.errorMessages.ERR_EXCEPTION_OCCURRED, e);
		}

		return result;
	}

	/**
	 * Writes descriptive entries into the given table and returns null on success or an ABTError.
	 * The checks run in order: table, name, then that the path is an existing regular file. Only
	 * after that does anything get written, so early failures leave the table untouched.
	 */
	public final IABTValue getFileDescription(String s, IABTHashTable hashtable) {

		ABTError abterror = null;
		File file = null;

		if (hashtable == null) {
			abterror = new ABTError(this.getClass(), "getFileDescription", errorMessages.ERR_INVALID_COMMAND, null);
			return abterror;
		}

		if (s == null || s.trim().equals("")) {
			abterror = new ABTError(this.getClass(), "getFileDescription", com.calrevex.io.errorMessages.ERR_MISSING_FILENAME, null);
			return abterror;
		}

		try {
			file = new File(s);
			if (file == null || !file.isFile() || !file.exists()) {
				abterror = new ABTError(this.getClass(), "getFileDescription", com.calrevex.io.errorMessages.ERR_INVALID_FILE,
						s + " is not a file or the file does not exist.");
				return abterror;
			}
		} catch (Throwable t) {
			file = null;
			abterror = new ABTError(this.getClass(), "getFileDescription", com.calrevex.io.errorMessages.ERR_EXCEPTION_OCCURRED, t);
		}

		String file_extension = getExtension(s);
		String file_internal_type = INTERNALFILETYPE_UNKNOWN;
		String file_version = VERSION_UNKNOWN;
		IABTValue file_docid = new ABTString(DOCID_UNKNOWN);
		IABTValue file_siteid = new ABTString(SITEID_UNKNOWN);
		String file_baseversion = BASEVERSION_UNKNOWN;

		// Extension and type are stored before any file content is read, so they stay in the table
		// even when a later step returns an error.
		int file_type = getFileType(file_extension);

		hashtable.putItemByString(Z_EXTENSION, new ABTString(file_extension));
		hashtable.putItemByString(Z_FILETYPE, new ABTInteger(file_type));

		if (file_type == 5 || file_type == 6) {

			// Only the extension and the file type are described for these files
			abterror = null;
			return abterror;
			
		}

		// Whether ZipFile can open the file decides the layout: success selects the entry-based
		// reader, and any failure selects the sequential object stream.
		int version_type = 0;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(file);
			version_type = 1;
		} catch (Exception e) {
			version_type = 0;
		}

		// The zip is closed after a normal read. If reading throws, it is closed quietly and a
		// single generic error replaces the exception.
		if (version_type != 0) {
			try {
				abterror = getFileDescriptionFromZip(zipFile, hashtable);
				zipFile.close();
				zipFile = null;
			} catch (Exception e) {
				closeQuietly(zipFile);
				return new ABTError(this.getClass(), "getFileDescription", com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
						"The (version 2) file " + getFileName() + " caused problems ");
			}
			return abterror;
		}

		// The sequential layout is read in the same order that populateHashTableFromLocalFile
		// uses: type string, object model, version string, document id, site id.
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(new BufferedInputStream(fis, 1024));

		} catch (Exception e) {

			closeQuietly(fis);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			file_internal_type = (String) ois.readObject();
		} catch (Exception e4) {
			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			// Here the object model is read only to move past it and is then discarded.
			Object objectInput = ois.readObject();// old objectmodel
			file_version = (String) ois.readObject();// Version ;

			objectInput = ois.readObject();

			// A value that is not an IABTLocalID keeps the DOCID_UNKNOWN default; the same applies
			// to the site id below.
			if (objectInput instanceof IABTLocalID) {
				file_docid = (IABTValue) objectInput;
			}

			objectInput = ois.readObject();
			if (objectInput instanceof IABTLocalID) {
				file_siteid = (IABTValue) objectInput;
			}

		} catch (Exception e7) {

			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			ois.close();
		} catch (Exception e9) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");

			return abterror;
		}

		// The results are stored only after every read and the close have succeeded. The base
		// version is always BASEVERSION_UNKNOWN for this layout because the sequential layout has
		// no such entry.
		hashtable.putItemByString(Z_BASEVERSION, new ABTString(file_baseversion));
		hashtable.putItemByString(Z_INTERNALFILETYPE, new ABTString(file_internal_type));
		hashtable.putItemByString(Z_VERSION, new ABTString(file_version));
		hashtable.putItemByString(Z_DOCID, file_docid);
		hashtable.putItemByString(Z_SITEID, file_siteid);
		return abterror;
	}

	/**
	 * Reads only the base version, version, document id and site id entries of a zip file; the
	 * data model and data entries are skipped. Values go into the table one after another, so a
	 * failure partway leaves the earlier entries stored. Returns null on success.
	 */
	protected final ABTError getFileDescriptionFromZip(ZipFile zipFile, //
			IABTHashTable hashTable) throws ABTException {

		ABTError abterror = null;
		ZipEntry zipentry = null;

		InputStream is = null;
		ObjectInputStream ois = null;
		Object objectInput = null;

		String file_internal_type = INTERNALFILETYPE_UNKNOWN;
		String file_version = VERSION_UNKNOWN;
		IABTValue file_docid = new ABTString(DOCID_UNKNOWN);
		IABTValue file_siteid = new ABTString(SITEID_UNKNOWN);
		String file_baseversion = BASEVERSION_UNKNOWN;

		try {
			// If an entry is missing, getEntry returns null and getInputStream throws, which lands
			// in the catch. The base version entry is always written with plain writeObject, so
			// readObject suits both base versions.
			zipentry = zipFile.getEntry(Z_BASEVERSION);
			is = zipFile.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 1024));
			objectInput = ois.readObject();
			file_baseversion = (String) objectInput;

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		// Entries of the newer base version are read through the streamer, as in populatefromZip
		boolean loadStreams = Z_BASEVERSION_VALUE.equalsIgnoreCase(file_baseversion);
		// The streamer is static and shared by all drivers; it is created by whichever call needs
		// it first.
		if (loadStreams && streamer == null)
			streamer = new ABTStreamer();

		try {
			zipentry = zipFile.getEntry(Z_VERSION);
			is = zipFile.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 1024));
			// The internal file type is not stored as data but in this entry's comment, which
			// saveHashTableToLocalFile sets from fileType_.
			file_internal_type = zipentry.getComment();

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			if (loadStreams)
				objectInput = getSpace().fromStream(streamer, ois);
			else
				objectInput = ois.readObject();
		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid version info");
			return abterror;
		}

		// If the decoded version is not an IABTValue, VERSION_UNKNOWN is stored instead.
		if (objectInput != null && objectInput instanceof IABTValue) {
			hashTable.putItemByString(Z_VERSION, (IABTValue) objectInput);
		} else {
			hashTable.putItemByString(Z_VERSION, new ABTString(file_version));
		}
		hashTable.putItemByString(Z_BASEVERSION, new ABTString(file_baseversion));
		hashTable.putItemByString(Z_INTERNALFILETYPE, new ABTString(file_internal_type));

		try {
			zipentry = zipFile.getEntry(Z_DOCID);
			is = zipFile.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 512));
			if (loadStreams)
				objectInput = getSpace().fromStream(streamer, ois);
			else
				objectInput = ois.readObject();

			// The save path writes a placeholder string when no id exists, so the instanceof test
			// leaves such files at DOCID_UNKNOWN.
			if (objectInput instanceof IABTLocalID) {
				file_docid = (IABTValue) objectInput;
			}

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid document id ");

			return abterror;
		}

		hashTable.putItemByString(Z_DOCID, file_docid);
		try {
			zipentry = zipFile.getEntry(Z_SITEID);
			is = zipFile.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 512));
			if (loadStreams)
				objectInput = getSpace().fromStream(streamer, ois);
			else
				objectInput = ois.readObject();

			if (objectInput instanceof IABTLocalID) {
				file_siteid = (IABTValue) objectInput;
			}

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid site id  ");

			return abterror;
		}

		hashTable.putItemByString(Z_SITEID, file_siteid);

		try {
			ois.close();
		} catch (Exception e14) {
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");

			return abterror;
		}

		return null;
	}

	/**
	 * The file name comes from KEY_FILENAME in attr, and the description is written back into that
	 * same table.
	 */
	public IABTValue getFileDescription(IABTObjectSpace objectSpace, IABTHashTable attr) {

		ABTError abterror = null;

		String s = getStringValue(attr, KEY_FILENAME);
		if (s == null || s.trim().equals("")) {
			abterror = new ABTError(this.getClass(), "unlock", com.calrevex.io.errorMessages.ERR_MISSING_FILENAME, null);
			return abterror;
		}

		return getFileDescription(s, attr);
	}

	/**
	 * Clears only the file reference and returns null; locks and workspace fields are not touched
	 * here.
	 */
	protected final IABTValue cleanupFile() {

		file_ = null;

		return null;
	}

	/**
	 * Each check throws on the first missing piece, in order: space, rule base, file. The method
	 * returns true whenever it returns normally.
	 */
	public final boolean checkInitStatus() throws ABTException {

		if (getSpace() == null) {
			throw new ABTException("Object space not set");
		}

		if (getSpace().getRulebase() == null) {
			throw new ABTException("Rule base not set");
		}

		if (getFile() == null) {
			throw new ABTException("File not set");
		}

		return true;
	}

	/**
	 * The project id is the same field as the document id that is read from and written to the
	 * file.
	 */
	public final IABTLocalID getProjectId() {

		return documentID_;
	}

	public final void setProjectId(IABTLocalID localID) {
		documentID_ = localID;
	}

	public final IABTLocalID getSiteId() {

		return siteId_;
	}

	public final void setSiteId(IABTLocalID localID) {
		siteId_ = localID;
	}

	/**
	 * Keys must be IABTValue, or an ABTException is thrown. The table field is null before
	 * setupWorkspace and after cleanupWorkspace, so callers can check isIntermediateTableNull
	 * first.
	 */
	public final Object intermediateTableGet(Object key) throws ABTException {
		if (key instanceof IABTValue) {
			return ((Object) (intermediateTable_.getItemByKey((IABTValue) key)));
		} else {
			throw new ABTException("intermediateTableGet() wrong cast");
		}
	}

	/**
	 * Synchronized on this driver, so puts to all three tables are serialized against each other;
	 * reads are not. Both key and value must be IABTValue. The result is whatever putItemByKey
	 * returns.
	 */
	public final synchronized Object intermediateTablePut(Object key, Object value) throws ABTException {
		if (key instanceof IABTValue && value instanceof IABTValue) {
			return ((Object) (intermediateTable_.putItemByKey((IABTValue) key, (IABTValue) value)));
		} else {
			throw new ABTException("intermediateTablePut() wrong cast");
		}
	}

	public final boolean isIntermediateTableNull() {
		boolean return_value = false;

		if (intermediateTable_ == null)
			return_value = true;

		return return_value;
	}

	/**
	 * setupWorkspace creates the lookup table, but saveHashTableToLocalFile never writes it, so
	 * its contents last only for the current session.
	 */
	public final Object lookupTableGet(Object key) throws ABTException {
		if (key instanceof IABTValue) {
			return ((Object) (lookupTable_.getItemByKey((IABTValue) key)));
		} else {
			throw new ABTException("lookupTableGet() wrong cast");
		}
	}

	public final synchronized Object lookupTablePut(Object key, Object value) throws ABTException {
		if (key instanceof IABTValue && value instanceof IABTValue) {
			return ((Object) lookupTable_.putItemByKey((IABTValue) key, (IABTValue) value));
		} else {
			throw new ABTException("lookupTablePutt() wrong cast");
		}
	}

	/**
	 * Same rules as the other accessors; returns whatever the table's remove returns for the key.
	 */
	public final synchronized Object lookupTableRemove(Object key) throws ABTException {
		if (key instanceof IABTValue) {
			return ((Object) (lookupTable_.remove((IABTValue) key)));
		} else {
			throw new ABTException("lookupTableRemove() wrong cast");
		}
	}

	/**
	 * The site intermediate table is stored in the zip entry Z_TEMP; a get on it follows the same
	 * cast rule as intermediateTableGet.
	 */
	public final Object siteIntermediateTableGet(Object key) throws ABTException {
		if (key instanceof IABTValue) {
			return ((Object) (siteIntermediateTable_.getItemByKey((IABTValue) key)));
		} else {
			throw new ABTException("siteIntermediateTableGet() wrong cast");
		}
	}

	public final synchronized Object siteIntermediateTablePut(Object key, Object value) throws ABTException {
		if (key instanceof IABTValue && value instanceof IABTValue) {
			return ((Object) siteIntermediateTable_.putItemByKey((IABTValue) key, (IABTValue) value));
		} else {
			throw new ABTException("siteIntermediateTablePut() wrong cast");
		}
	}

	public final boolean isSiteIntermediateTableNull() {
		boolean return_value = false;

		if (siteIntermediateTable_ == null)
			return_value = true;

		return return_value;
	}

	/**
	 * Resets the workspace and then refills it from the attached file. The type stored in the file
	 * must match expected_file_type, ignoring case. Returns null on success or an ABTError. Any
	 * field loaded before a failure keeps its new value.
	 */
	public final ABTError populateHashTableFromLocalFile(String expected_file_type) throws ABTException {

		ABTError abterror = null;
		Object objectInput = null;

		documentID_ = null;

		// Runs before the file checks, so even a failed populate leaves fresh empty tables, null
		// ids and the space's own object model.
		setupWorkspace(true);

		File file = null;
		try {
			file = getFile();
			// A path that is not a regular file gives ERR_INVALID_FILE. If no file is attached,
			// the call throws and the catch gives an open error instead.
			if (!file.isFile()) {
				abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_INVALID_FILE, "The file"
						+ getFileName() + "  does not exist.");
				return abterror;
			}
		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");

			return abterror;
		}

		ZipFile zipFile = null;

		int version_type = 0;
		try {
			zipFile = new ZipFile(file);
			version_type = 1;
		} catch (Exception e) {
			version_type = 0;
		}

		// Errors from populatefromZip are returned as they are. Any exception, including those
		// from a data model read outside populatefromZip's own try blocks, becomes the generic
		// version 2 error.
		if (version_type != 0) {
			try {
				abterror = populatefromZip(expected_file_type, zipFile);
				zipFile.close();
				zipFile = null;
				if (!ABTError.isError(abterror)) {
					return null;
				}

				return abterror;

			} catch (Exception e) {
				closeQuietly(zipFile);
				return new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
						"The (version 2) file " + getFileName() + " caused problems ");
			}
		}

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(getFile());
			ois = new ObjectInputStream(new BufferedInputStream(fis, 1024));
		} catch (Exception e) {

			closeQuietly(fis);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			// In the sequential layout the first object is the file type string, checked before
			// anything else is read.
			fileType_ = (String) ois.readObject();
		} catch (Exception e4) {
			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");
			return abterror;
		}

		if (!fileType_.equalsIgnoreCase(expected_file_type)) {

			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " is a non " + expected_file_type + " type of a file and can not be opened.");

			return abterror;
		}

		try {
			// The object model from the stream replaces the one setupWorkspace installed. It is
			// followed by the version string and the two ids, and an id that is not an IABTLocalID
			// stays null.
			setObjectModel(getSpace().newABTHashTable(ois), false);

			version_ = (String) ois.readObject();// Version;
			objectInput = ois.readObject();

			if (objectInput instanceof IABTLocalID) {
				documentID_ = (IABTLocalID) objectInput;
			}

			objectInput = ois.readObject();
			if (objectInput instanceof IABTLocalID) {
				siteId_ = (IABTLocalID) objectInput;
			}

		} catch (Exception e7) {

			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			// The two tables come last, in this order, and replace the empty tables made by
			// setupWorkspace.
			intermediateTable_ = getSpace().newABTHashTable(ois);
		} catch (Exception e10) {
			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");
			return abterror;
		}

		try {
			siteIntermediateTable_ = getSpace().newABTHashTable(ois);

		} catch (Exception e11) {
			closeQuietly(ois);
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");

			return abterror;
		}

		try {
			ois.close();
		} catch (Exception e13) {
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, "The file"
					+ getFileName() + " can not be opened.");
			return abterror;
		}

		return abterror;
	}

	/**
	 * version_ starts as the old base version value; populatefromZip overwrites it with the base
	 * version entry's comment. The three tables are new and empty, and the object model is taken
	 * from the space.
	 */
	protected void setupWorkspace(boolean copyObjectModel) {

		fileType_ = null;
		version_ = Z_BASEVERSION_VALUE_OLD;
		intermediateTable_ = getSpace().newABTHashTable();
		lookupTable_ = getSpace().newABTHashTable();
		siteIntermediateTable_ = getSpace().newABTHashTable();
		documentID_ = null;
		siteId_ = null;
		setObjectModel( getSpace().getObjectModel(), true );
	}

	/**
	 * The reverse of setupWorkspace: every workspace field is cleared, including the object model.
	 */
	protected void cleanupWorkspace() {

		fileType_ = null;
		version_ = null;
		intermediateTable_ = null;
		lookupTable_ = null;
		siteIntermediateTable_ = null;
		documentID_ = null;
		siteId_ = null;
		setObjectModel( null, true );
	}

	/**
	 * Put a save progress status message on the progress listener and then save the
	 * file.
	 * This is a front end for the public saveHashTableToLocalFile() method.
	 */
	public final void saveHashTableToLocalFile( IABTHashTable attr ) throws ABTException
	{

		// The status is sent before saving, so a listener sees it even when the save throws.
		sendProgressReport( attr, STAT_SAVING_TO_FILE );
		saveHashTableToLocalFile();
	}

	public final ABTError populateHashTableFromLocalFile( String expected_file_type, IABTHashTable attr ) throws ABTException 
	{
		
		// The loading status goes out before the populate, for the same reason as in the save
		// front end.
		sendProgressReport( attr, STAT_LOADING_FROM_FILE );
		return populateHashTableFromLocalFile( expected_file_type );
	}


	/**
	 * Only a value under KEY_PROGRESS that implements IABTProgressListener is notified; anything
	 * else, or no value at all, is ignored. attr itself must not be null.
	 */
	private void sendProgressReport( IABTHashTable attr, ABTErrorCode progressStatus )
	{
		
		IABTProgressListener progressListener = null;
		
		IABTValue vProgressListener = attr.getItemByString( KEY_PROGRESS );

		if ( vProgressListener instanceof IABTProgressListener )
			progressListener = (IABTProgressListener) vProgressListener;
		
		if ( progressListener != null )
			progressListener.OnStatus( new ABTProgressReport( getClass(), progressStatus, 101, 203, null ) );
			
	}

	/**
	 * @return	lookup table, which is specified in the property table, "table"
	 *			If no lookup table is provieded in the table, null is returned.
	 */
	protected IABTValue getLookupTable(IABTHashTable table) throws ABTException
	{
	
		IABTValue result = null;
	
		try {

			// Any exception from the lookup is rethrown as an ABTException that carries only its
			// message.
			result = table.getItemByString(KEY_LOOKUP_TABLE);
			if (result != null) {
	 			return result;
			} else {
				return null;
			}

		} catch (Exception e) {
			throw new ABTException( e.getMessage());
		}
	
	}

	/**
	 * Returns this driver's own lookup table field, not a value taken from a property table.
	 */
	public IABTHashTable getLookupTable() throws ABTException
	{
		return lookupTable_;	
	}
	
	/**
	 * Lock and ignore-lock flags come from the table and default to false. file_ is replaced
	 * before the read is registered under the space's unique id, so it holds the new file even
	 * when that registration returns an error.
	 */
	protected final IABTValue setFileRead(String fileName, IABTObjectSpace objectSpace, IABTHashTable hashTable) {

		IABTValue result = null;

		try {
			
			boolean lock = getBooleanValue(hashTable, KEY_LOCK, false);
			boolean ignoreLockStatus = getBooleanValue(hashTable, KEY_IGNORELOCKSTATUS, false);
			
			file_ = new ABTLockableFile(fileName, lock, ignoreLockStatus);

			result = file_.setFileRead(objectSpace.getUniqueID());
			
		} catch (Throwable t) {
			result = new ABTError(this.getClass(), "setFileRead", com.calrevex.io.errorMessages.ERR_EXCEPTION_OCCURRED, t);
		}

		return result;
	}

	/**
	 * A write always opens the file locked and without ignoring the lock status. Only KEY_FORCE,
	 * default false, is taken from the table and passed on to setFileWrite.
	 */
	protected final IABTValue setFileWrite(String fileName, IABTObjectSpace objectSpace, IABTHashTable hashTable) {

		IABTValue result = null;

		try {
			boolean force = getBooleanValue(hashTable, KEY_FORCE, false);

			file_ = new ABTLockableFile(fileName, true, false);

			result = file_.setFileWrite(objectSpace.getUniqueID(), force);
			
		} catch (Throwable t) {
			result = new ABTError(this.getClass(), "setFileRead", com.calrevex.io.errorMessages.ERR_EXCEPTION_OCCURRED, t);
		}

		return result;
	}

	protected String getSourceFileName( IABTHashTable hashTable ) throws ABTException
	{

		// A missing name throws EXC_FILENAME_NOT_SET rather than returning null; an empty string
		// is passed through. getDestinationFileName follows the same rule.
		String result = getStringValue( hashTable, KEY_SOURCENAME );
		
		if ( result == null )
			throw new ABTException( EXC_FILENAME_NOT_SET );
		
		return result;

	}

	protected String getDestinationFileName( IABTHashTable hashTable ) throws ABTException
	{

		String result = getStringValue( hashTable, KEY_DESTINATIONNAME );
		
		if ( result == null )
			throw new ABTException( EXC_FILENAME_NOT_SET );
		
		return result;

	}

	/**
	 * Works like getLookupTable: a missing KEY_SOURCE gives null, and a lookup failure becomes an
	 * ABTException that carries only its message.
	 */
	protected IABTValue getSource(IABTHashTable table) throws ABTException
	{
	
		IABTValue result;
	
		try {

			result = table.getItemByString(KEY_SOURCE);

			if (result != null) {
				return result;
			} else {
				return null;
			}

		} catch (Exception e) {
			throw new ABTException( e.getMessage());
		}
	
	}

	/**
	 * Accepts null and swallows IOException, so cleanup on an error path cannot replace the error
	 * being returned.
	 */
	private static void closeQuietly(Closeable in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Writes one named zip entry. The entry comment carries extra text that readers get back
	 * through getComment. Each entry gets a new ObjectOutputStream with its own header, which
	 * matches readers that open a new ObjectInputStream per entry. The object stream is flushed
	 * but not closed, because closing it would close the zip stream. Streamable values go through
	 * the space and the shared streamer.
	 */
	private final void saveToZip(ZipOutputStream zos, //
			String fileSection, Object objectToSave, String comment,
			boolean streamable) throws ABTException 
	{

		try 
		{
 
			if (streamer == null)
				streamer = new ABTStreamer();

			ZipEntry zipEntry = new ZipEntry(fileSection);

			zipEntry.setComment(comment);

			zos.putNextEntry(zipEntry);

			ObjectOutputStream oos = new ObjectOutputStream(zos);

			if (streamable)
				getSpace().toStream(streamer, oos, (IABTValue) objectToSave);
			else
				oos.writeObject(objectToSave);
			oos.flush();
			zos.flush();
			zos.closeEntry();

		} 
		catch (IOException e)
		{
			throw new ABTException(e.getMessage());
		}
	}

	/**
	 * Overwrites the attached file with seven entries. Readers find entries by name through
	 * ZipFile.getEntry, so the order of writing is not relied on. The lookup table is not saved.
	 * Returns null; I/O failures become an ABTException.
	 */
	public final IABTValue saveHashTableToLocalFile() throws ABTException
	{

		try {
			// UNUSED is a static placeholder made once and stands in for a missing id; readers
			// drop it because it is not an IABTLocalID.
			if (UNUSED == null) {
				UNUSED = new ABTString("unused");
			}

			FileOutputStream fos = new FileOutputStream(getFile());

			ZipOutputStream zos = new ZipOutputStream(fos);
			try {

			// The base version value is written as a plain object and version_ rides along as the
			// entry comment. Every file saved here is therefore tagged with the newer base
			// version, and all later entries are streamed.
			saveToZip(zos, Z_BASEVERSION, Z_BASEVERSION_VALUE, version_, false);
			// fileType_ becomes this entry's comment, which is where both zip readers take the
			// file type from.
			saveToZip(zos, Z_VERSION, getSpace().getObjectModelVersion(), fileType_, true);
			saveToZip(zos, Z_DATAMODEL, getSpace().getObjectModel(), "ObjectModel", true);

			if (documentID_ == null) {
				saveToZip(zos, Z_DOCID, UNUSED, "Document ID (Unused)", true);
			} else {
				saveToZip(zos, Z_DOCID, documentID_, "Document ID", true);
			}

			if (siteId_ == null) {
				saveToZip(zos, Z_SITEID, UNUSED, "Site ID (Unused)", true);
			} else {
				saveToZip(zos, Z_SITEID, siteId_, "Site ID", true);
			}

			// A null table is saved as a new empty table, so a populate from this file yields a
			// table instead of null.
			if (intermediateTable_ == null) {
				saveToZip(zos, Z_DATA, getSpace().newABTHashTable(), "Data - unused", true);
			} else {
				saveToZip(zos, Z_DATA, intermediateTable_, "Data ", true);
			}

			if (siteIntermediateTable_ == null) {
				saveToZip(zos, Z_TEMP, getSpace().newABTHashTable(), "Site-Data - unused", true);
			} else {
				saveToZip(zos, Z_TEMP, siteIntermediateTable_, "Site-Data ", true);
			}

			zos.flush();

			zos.close();
			} finally {
				// The finally closes the file stream even when an entry write throws. On the
				// normal path, zos.close has already written the zip directory.
				fos.close();
			}
		} catch (IOException e) {
			throw new ABTException(e.getMessage());
		}
		
		return null;
	}

	/**
	 * Reads every entry of a zip file into the workspace fields: base version, version, data model
	 * when needed, ids, then both tables. Returns null on success or an ABTError for the first
	 * entry that fails. Fields read before a failure keep their new values.
	 */
	protected final ABTError populatefromZip(String expected_file_type, //
			ZipFile zf//
	) throws ABTException {
		ABTError abterror = null;
		ZipEntry zipentry = null;

		InputStream is = null;
		ObjectInputStream ois = null;
		Object objectInput = null;

		// This default never reaches the comparison below, because a failed read returns first.
		String baseversion = Z_BASEVERSION;
		boolean loadStreams = false;

		try {
			zipentry = zf.getEntry(Z_BASEVERSION);
			is = zf.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 1024));
			version_ = zipentry.getComment();
			objectInput = ois.readObject();

			baseversion = (String) objectInput;

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		// Entries of the newer base version are read through the streamer
		if (Z_BASEVERSION_VALUE_OLD.equalsIgnoreCase(baseversion)) {
			loadStreams = false;
		} else {
			if (Z_BASEVERSION_VALUE.equalsIgnoreCase(baseversion)) {
				loadStreams = true;
				if (streamer == null)
					streamer = new ABTStreamer();
			} else {
				abterror = new ABTError(this.getClass(), MOD_POPULATE,//
						com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,//
						"The file" + getFileName() + " does not have a supported baseversion");
				return abterror;
			}
		}

		try {
			zipentry = zf.getEntry(Z_VERSION);
			is = zf.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 1024));
			// The file type is this entry's comment; a missing comment gives null, which fails the
			// case-insensitive match below.
			fileType_ = zipentry.getComment();

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");
			return abterror;
		}

		if (!expected_file_type.equalsIgnoreCase(fileType_)) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " is a non " + expected_file_type + " type of a file and can not be opened.");
			return abterror;
		}

		try {

			if (loadStreams)
				objectInput = getSpace().fromStream(streamer, ois);
			else
				objectInput = ois.readObject();

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid version info");

			return abterror;
		}
		// When the stored model version is similar to the space's, the data model entry is skipped
		// and the model installed by setupWorkspace is kept.
		if (//
		getSpace().isSimilarObjectModelVersion(objectInput))//
		{
			// schema is in sync
		} else {
			try {
				zipentry = zf.getEntry(Z_DATAMODEL);
				is = zf.getInputStream(zipentry);
				ois = new ObjectInputStream(new BufferedInputStream(is, 1024));

			} catch (Exception e) {

				abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
						"The file" + getFileName() + " does not contain valid data model");

				return abterror;
			}

			// A streamed model must decode to an IABTHashTable, or the method returns an error.
			// These reads sit outside a try, so their exceptions go up to
			// populateHashTableFromLocalFile.
			if (loadStreams) {
				objectInput = getSpace().fromStream(streamer, ois);
				if (objectInput == null || !(objectInput instanceof IABTHashTable)) {
					abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
							"The file" + getFileName() + " does not contain valid data model");
					return abterror;
				}
				setObjectModel((IABTHashTable) objectInput, false);
			} else {
				setObjectModel(getSpace().newABTHashTable(ois), false);
			}
		}

		try {
			zipentry = zf.getEntry(Z_DOCID);
			is = zf.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 512));

			if (loadStreams)
				objectInput = getSpace().fromStream(streamer, ois);
			else
				objectInput = ois.readObject();

			// As in the sequential reader, a value that is not an IABTLocalID leaves the id null,
			// which is how the UNUSED placeholder is discarded.
			if (objectInput instanceof IABTLocalID) {
				documentID_ = (IABTLocalID) objectInput;
			}

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid document id ");

			return abterror;
		}

		try {
			zipentry = zf.getEntry(Z_SITEID);
			is = zf.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 512));

			if (loadStreams)
				objectInput = getSpace().fromStream(streamer, ois);
			else
				objectInput = ois.readObject();

			if (objectInput instanceof IABTLocalID) {
				siteId_ = (IABTLocalID) objectInput;
			}

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid site id  ");
			return abterror;
		}

		try {
			zipentry = zf.getEntry(Z_DATA);
			is = zf.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 1024));

			// A streamed null leaves the table null, but any other value that is not a table is an
			// error. The site table below follows the same rule.
			if (loadStreams) {
				objectInput = getSpace().fromStream(streamer, ois);
				if (objectInput != null && !(objectInput instanceof IABTHashTable)) {
					abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
							"The file" + getFileName() + " does not contain valid intermediate table");
					return abterror;
				}

				if (objectInput != null) {
					intermediateTable_ = (IABTHashTable) objectInput;
				} else {
					intermediateTable_ = null;
				}
			} else {
				intermediateTable_ = getSpace().newABTHashTable(ois);
			}

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid data ");
			return abterror;
		}

		try {
			zipentry = zf.getEntry(Z_TEMP);
			is = zf.getInputStream(zipentry);
			ois = new ObjectInputStream(new BufferedInputStream(is, 1024));

			if (loadStreams) {
				objectInput = getSpace().fromStream(streamer, ois);
				if (objectInput != null && !(objectInput instanceof IABTHashTable)) {
					abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
							"The file" + getFileName() + " does not contain valid siteIntermediatetable");
					return abterror;
				}

				if (objectInput != null) {
					siteIntermediateTable_ = (IABTHashTable) objectInput;
				} else {
					siteIntermediateTable_ = null;
				}
			} else {
				siteIntermediateTable_ = getSpace().newABTHashTable(ois);
			}

		} catch (Exception e) {

			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " does not contain valid temporary ");
			return abterror;
		}

		try {
			ois.close();
		} catch (Exception e14) {
			abterror = new ABTError(this.getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN,
					"The file" + getFileName() + " can not be opened.");

			return abterror;
		}

		return null;
	}

	/**
	 * Set by the setFile methods and cleared by cleanupFile; every read and write uses this file.
	 */
	private ABTLockableFile file_ = null;

	/**
	 * intermediateTable_ is saved as Z_DATA and siteIntermediateTable_ as Z_TEMP; the lookup table
	 * is not saved.
	 */
	protected IABTHashTable intermediateTable_ = null;
	protected IABTHashTable lookupTable_ = null;
	protected IABTLocalID documentID_ = null;
	protected IABTHashTable siteIntermediateTable_ = null;
	protected IABTLocalID siteId_ = null;
	protected String mode_ = MODE_EXTERNAL;
	/**
	 * Read from the sequential header or the version entry comment, and written back as that
	 * comment on save.
	 */
	protected String fileType_ = null;;
	/**
	 * Holds the base version entry's comment and is written back as that comment by
	 * saveHashTableToLocalFile.
	 */
	protected String version_ = null;;
	
	private static ABTString UNUSED = null;

	/**
	 * The old value selects plain readObject for zip entries and the new value selects the
	 * streamer; saves always write the new value.
	 */
	static final String Z_BASEVERSION_VALUE_OLD = "1.0.0";
	static final String Z_BASEVERSION_VALUE = "1.0.1";

	/**
	 * Shared by every driver instance and created lazily by saveToZip or by either zip reader.
	 */
	static ABTStreamer streamer = null;

}
