package com.calrevex.io.client;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTInteger;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.ABTLockableFile;
import com.calrevex.io.IABTClientDriver;

/**
 * The base of the client drivers, the drivers that a client runs by class name through
 * IABTObjectSpace.newABTDriver. It keeps the object space of the current call, reads the call's
 * arguments and offers the file lock commands.
 *
 * A driver made by class name has no space until a call brings one: each call receives the
 * space as its first argument, and a call that reads getSpace sets it first with setSpace.
 */
public abstract class ABTClientDriver implements IABTClientDriver, IABTDriverConstants
{
	private IABTObjectSpace space_ = null;

	/**
	 * A driver with no object space, as newABTDriver makes it.
	 */
	public ABTClientDriver()
	{
		super();
	}

	/**
	 * @param space  the object space the driver works in
	 */
	public ABTClientDriver(IABTObjectSpace space)
	{
		super();
		space_ = space;
	}

	/**
	 * @return the object space of the current call, or null before any call set it
	 */
	public IABTObjectSpace getSpace()
	{
		return space_;
	}

	/**
	 * @param space  the object space of the current call
	 */
	protected void setSpace(IABTObjectSpace space)
	{
		space_ = space;
	}

	/**
	 * ABTFileDriver hands over the object model it works with: the space's own (or null), or one
	 * read from a file. Nothing in the tree reads it back, so it is not kept.
	 *
	 * @param model              the object model to work with, or null for none
	 * @param isSpaceObjectModel true for the space's own model (or null), false for a model read
	 *                           from a file
	 */
	protected void setObjectModel(IABTHashTable model, boolean isSpaceObjectModel)
	{
	}

	/**
	 * @return the text of the argument, or null when the argument is missing
	 */
	protected String getStringValue(IABTHashTable h, String key)
	{
		IABTValue value = h.getItemByString(key);

		return value == null ? null : value.stringValue();
	}

	/**
	 * @return the argument as a boolean, or dflt when the argument is missing
	 */
	protected boolean getBooleanValue(IABTHashTable h, String key, boolean dflt)
	{
		IABTValue value = h.getItemByString(key);

		return value == null ? dflt : value.booleanValue();
	}

	/**
	 * @param fileName  a file name or path
	 * @return the extension of the file name, without the dot; empty when it has none
	 */
	String getExtension(String fileName)
	{
		String name = new java.io.File(fileName).getName();
		int dot = name.lastIndexOf('.');

		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * @param ext  a file extension without the dot, in any case
	 * @return the FILE_TYPE_ code of the extension, FILE_TYPE_NOT_KNOWN for any other
	 */
	int getFileType(String ext)
	{
		String[] extensions = { FILE_EXT_PROJECT, FILE_EXT_WORK, FILE_EXT_METHOD, FILE_EXT_GLOBAL, FILE_EXT_ACA,
				FILE_EXT_MPP, FILE_EXT_FIX, FILE_EXT_GRP, FILE_EXT_GRD };
		int[] types = { FILE_TYPE_PROJECT, FILE_TYPE_WORK, FILE_TYPE_METHOD, FILE_TYPE_GLOBAL, FILE_TYPE_ACA,
				FILE_TYPE_MPP, FILE_TYPE_FIX, FILE_TYPE_GRP, FILE_TYPE_GRD };

		for (int i = 0; i < extensions.length; i++)
		{
			if (extensions[i].equalsIgnoreCase(ext))
				return types[i];
		}

		return FILE_TYPE_NOT_KNOWN;
	}

	/**
	 * The command Lock: locks the file KEY_FILENAME for the space's session.
	 *
	 * @return ABTBoolean true, or an ABTError: ERR_MISSING_FILENAME, or the refusals of
	 *         ABTLockableFile.lock (ERR_ALREADY_LOCKED, ERR_FILE_LOCKEDBYOTHER, ...)
	 */
	public IABTValue lock(IABTObjectSpace space, IABTHashTable h)
	{
		ABTLockableFile file = getLockableFile(h);

		if (file == null)
			return missingFileName("lock");

		return file.lock(space.getUniqueID());
	}

	/**
	 * The command Unlock: releases the lock of the space's session on the file KEY_FILENAME.
	 *
	 * @return ABTBoolean true, or an ABTError: ERR_MISSING_FILENAME, ERR_FILE_NOTLOCKED,
	 *         ERR_FILE_LOCKEDBYOTHER or ERR_LOCK_ERROR
	 */
	public IABTValue unlock(IABTObjectSpace space, IABTHashTable h)
	{
		ABTLockableFile file = getLockableFile(h);

		if (file == null)
			return missingFileName("unlock");

		return file.unlock(space.getUniqueID());
	}

	/**
	 * The command GetStatus: the lock status of the file KEY_FILENAME for the space's session.
	 *
	 * @return ABTInteger STAT_FILE_NOTLOCKED, STAT_FILE_LOCKEDBYME or STAT_FILE_LOCKEDBYOTHER, or
	 *         an ABTError ERR_MISSING_FILENAME
	 */
	public IABTValue checkLock(IABTObjectSpace space, IABTHashTable h)
	{
		ABTLockableFile file = getLockableFile(h);

		if (file == null)
			return missingFileName("checkLock");

		return new ABTInteger(file.getLockStatus(space.getUniqueID()));
	}

	/**
	 * @return the file KEY_FILENAME, or null when the argument is missing
	 */
	private ABTLockableFile getLockableFile(IABTHashTable h)
	{
		String fileName = getStringValue(h, KEY_FILENAME);

		if (fileName == null || fileName.trim().length() == 0)
			return null;

		return new ABTLockableFile(fileName, true, false);
	}

	private ABTError missingFileName(String method)
	{
		return new ABTError(getClass(), method, com.calrevex.io.errorMessages.ERR_MISSING_FILENAME, null);
	}
}
