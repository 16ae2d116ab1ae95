package com.calrevex.io;

import com.calrevex.core.ABTBoolean;
import com.calrevex.core.ABTError;
import com.calrevex.core.ABTUniqueID;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriverConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * A file that a user session can lock. The lock is a plain file next to the data file, its name
 * followed by ".lck", that holds the unique id of the object space (the user session) that owns
 * the lock. Every object space on the machine sees it, in this process or another.
 *
 * A lock lasts until it is released by unlock: ending a session or closing a driver leaves it in
 * place.
 */
public class ABTLockableFile extends File
{
	private static final long serialVersionUID = 1L;

	/**
	 * The ending of the lock file's name.
	 */
	private static final String LOCK_SUFFIX = ".lck";

	private final boolean lock_;
	private final boolean ignoreLockStatus_;
	private boolean readOnly_ = false;

	/**
	 * Nothing is read or locked until setFileRead or setFileWrite.
	 *
	 * @param fileName          the path of the data file
	 * @param lock              true to take the lock when the file is opened
	 * @param ignoreLockStatus  true to open a file locked by another session all the same,
	 *                          read-only
	 */
	public ABTLockableFile(String fileName, boolean lock, boolean ignoreLockStatus)
	{
		super(fileName);
		lock_ = lock;
		ignoreLockStatus_ = ignoreLockStatus;
	}

	/**
	 * @return the path of the data file, as given
	 */
	public String getFileName()
	{
		return getPath();
	}

	/**
	 * @return true if the file is to be locked when it is opened
	 */
	public boolean getLock()
	{
		return lock_;
	}

	/**
	 * @return true once the file was opened while another session holds its lock
	 */
	public boolean getReadOnly()
	{
		return readOnly_;
	}

	/**
	 * @return true if the lock of another session does not keep the file from being read
	 */
	public boolean getIgnoreLockStatus()
	{
		return ignoreLockStatus_;
	}

	/**
	 * Opens the file for reading. A file locked by another session is read-only; it is refused
	 * only when this file asks for the lock and does not ignore the lock status.
	 *
	 * @param sessionId  the unique id of the reading object space
	 * @return ABTBoolean true, or an ABTError: ERR_FILE_LOCKEDBYOTHER, or the errors of lock
	 */
	public IABTValue setFileRead(ABTUniqueID sessionId)
	{
		int status = getLockStatus(sessionId);

		if (status == IABTDriverConstants.STAT_FILE_LOCKEDBYOTHER)
		{
			if (lock_ && !ignoreLockStatus_)
				return new ABTError(getClass(), "setFileRead", errorMessages.ERR_FILE_LOCKEDBYOTHER, getPath());
			readOnly_ = true;
			return new ABTBoolean(true);
		}

		if (lock_ && status == IABTDriverConstants.STAT_FILE_NOTLOCKED)
			return lock(sessionId);

		return new ABTBoolean(true);
	}

	/**
	 * Opens the file for writing; the file need not exist yet. The lock is taken when this file
	 * asks for it.
	 *
	 * @param sessionId  the unique id of the writing object space
	 * @param force      true to write, and take the lock, even when another session holds it
	 * @return ABTBoolean true, or an ABTError: ERR_FILE_LOCKEDBYOTHER or ERR_LOCK_ERROR
	 */
	public IABTValue setFileWrite(ABTUniqueID sessionId, boolean force)
	{
		int status = getLockStatus(sessionId);

		if (status == IABTDriverConstants.STAT_FILE_LOCKEDBYOTHER && !force)
			return new ABTError(getClass(), "setFileWrite", errorMessages.ERR_FILE_LOCKEDBYOTHER, getPath());

		if (lock_ && status != IABTDriverConstants.STAT_FILE_LOCKEDBYME)
			return writeLock(sessionId, force);

		return new ABTBoolean(true);
	}

	/**
	 * @param sessionId  the unique id of the asking object space
	 * @return STAT_FILE_NOTLOCKED, STAT_FILE_LOCKEDBYME or STAT_FILE_LOCKEDBYOTHER (also for a lock
	 *         file that can't be read)
	 */
	public int getLockStatus(ABTUniqueID sessionId)
	{
		File lockFile = getLockFile();

		if (!lockFile.exists())
			return IABTDriverConstants.STAT_FILE_NOTLOCKED;

		try
		{
			String holder = new String(Files.readAllBytes(lockFile.toPath()), StandardCharsets.UTF_8);

			if (holder.equals(sessionId.toString()))
				return IABTDriverConstants.STAT_FILE_LOCKEDBYME;
		}
		catch (IOException e)
		{
			// a lock file that can't be read still locks the file
		}

		return IABTDriverConstants.STAT_FILE_LOCKEDBYOTHER;
	}

	/**
	 * Locks the file for a session.
	 *
	 * @param sessionId  the unique id of the locking object space
	 * @return ABTBoolean true, or an ABTError: ERR_INVALID_FILE for a missing file,
	 *         ERR_ALREADY_LOCKED when the session holds the lock already, ERR_FILE_LOCKEDBYOTHER,
	 *         or ERR_LOCK_ERROR
	 */
	public IABTValue lock(ABTUniqueID sessionId)
	{
		if (!isFile())
			return new ABTError(getClass(), "lock", errorMessages.ERR_INVALID_FILE, getPath());

		int status = getLockStatus(sessionId);

		if (status == IABTDriverConstants.STAT_FILE_LOCKEDBYME)
			return new ABTError(getClass(), "lock", errorMessages.ERR_ALREADY_LOCKED, getPath());

		if (status == IABTDriverConstants.STAT_FILE_LOCKEDBYOTHER)
			return new ABTError(getClass(), "lock", errorMessages.ERR_FILE_LOCKEDBYOTHER, getPath());

		return writeLock(sessionId, false);
	}

	/**
	 * Releases the lock of a session.
	 *
	 * @param sessionId  the unique id of the unlocking object space
	 * @return ABTBoolean true, or an ABTError: ERR_FILE_NOTLOCKED, ERR_FILE_LOCKEDBYOTHER or
	 *         ERR_LOCK_ERROR
	 */
	public IABTValue unlock(ABTUniqueID sessionId)
	{
		int status = getLockStatus(sessionId);

		if (status == IABTDriverConstants.STAT_FILE_NOTLOCKED)
			return new ABTError(getClass(), "unlock", errorMessages.ERR_FILE_NOTLOCKED, getPath());

		if (status == IABTDriverConstants.STAT_FILE_LOCKEDBYOTHER)
			return new ABTError(getClass(), "unlock", errorMessages.ERR_FILE_LOCKEDBYOTHER, getPath());

		if (!getLockFile().delete())
			return new ABTError(getClass(), "unlock", errorMessages.ERR_LOCK_ERROR, getPath());

		return new ABTBoolean(true);
	}

	/**
	 * Writes the lock file. Unless it replaces any lock file there is, it is created only if there
	 * is none, in one step, so of two sessions that both found the file unlocked only one gets it.
	 *
	 * @return ABTBoolean true, or an ABTError: ERR_FILE_LOCKEDBYOTHER when another lock file came
	 *         first, or ERR_LOCK_ERROR for a lock file that can't be written
	 */
	private IABTValue writeLock(ABTUniqueID sessionId, boolean replace)
	{
		byte[] holder = sessionId.toString().getBytes(StandardCharsets.UTF_8);
		try
		{
			if (replace)
				Files.write(getLockFile().toPath(), holder);
			else
				Files.write(getLockFile().toPath(), holder, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE);
		}
		catch (FileAlreadyExistsException e)
		{
			return new ABTError(getClass(), "lock", errorMessages.ERR_FILE_LOCKEDBYOTHER, getPath());
		}
		catch (IOException e)
		{
			return new ABTError(getClass(), "lock", errorMessages.ERR_LOCK_ERROR, e);
		}

		return new ABTBoolean(true);
	}

	private File getLockFile()
	{
		return new File(getPath() + LOCK_SUFFIX);
	}
}
