package com.calrevex.io.client.pmwfile;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTException;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTFlatObject;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;
import com.calrevex.io.client.ABTFileDriver;

/**
 * The project-file driver: saves a project with all the objects it reaches to a file, and loads
 * it back into an object space. The file has ABTFileDriver's zip format; its data entry holds the
 * flat object of the project (IABTObjectSpace.getFlatObject) under KEY_PROJECT.
 *
 * Save locks the file for the saving session. Populate locks it when KEY_LOCK is true. A lock
 * lasts until the command Unlock releases it.
 */
public class ABTIOPMWFileDriver extends ABTFileDriver
{
	/**
	 * The internal file type of a project file, written with it and checked when it is read.
	 */
	static final String PROJECT_FILE_TYPE = "PMWProject";

	/**
	 * A driver with no object space, as newABTDriver makes it.
	 */
	public ABTIOPMWFileDriver()
	{
		super();
	}

	/**
	 * Loads a project from a file.
	 *
	 * @param space  the object space that gets the project
	 * @param args   KEY_SOURCENAME the file; KEY_LOCK true to lock it; KEY_IGNORELOCKSTATUS true
	 *               to read it even when it is locked for another session
	 * @return the project, or an ABTError: ERR_MISSING_FILENAME, a lock refusal, ERR_INVALID_FILE
	 *         for a missing file, or ERR_FAIL_FILE_OPEN for a file that is no project file
	 */
	public IABTValue populate(IABTObjectSpace space, IABTHashTable args)
	{
		setSpace(space);

		String fileName;
		try
		{
			fileName = getSourceFileName(args);
		}
		catch (ABTException e)
		{
			return new ABTError(getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_MISSING_FILENAME, e.getMessage());
		}

		try
		{
			IABTValue result = setFileRead(fileName, space, args);
			if (ABTError.isError(result))
				return result;

			result = populateHashTableFromLocalFile(PROJECT_FILE_TYPE, args);
			if (ABTError.isError(result))
				return result;

			return space.setFlatObject((IABTFlatObject) intermediateTable_.getItemByString(KEY_PROJECT));
		}
		catch (ABTException e)
		{
			return new ABTError(getClass(), MOD_POPULATE, com.calrevex.io.errorMessages.ERR_FAIL_FILE_OPEN, e.getMessage());
		}
		finally
		{
			cleanupWorkspace();
		}
	}

	/**
	 * Saves a project to a file.
	 *
	 * @param space  the object space of the project
	 * @param args   KEY_SOURCE the project; KEY_DESTINATIONNAME the file; KEY_FORCE true to write
	 *               it even when it is locked for another session
	 * @return null, or an ABTError: ERR_MISSING_FILENAME, the error of getFlatObject, a lock
	 *         refusal, or ERR_EXCEPTION_OCCURRED for a file that can't be written
	 */
	public IABTValue save(IABTObjectSpace space, IABTHashTable args)
	{
		setSpace(space);

		String fileName;
		try
		{
			fileName = getDestinationFileName(args);
		}
		catch (ABTException e)
		{
			return new ABTError(getClass(), MOD_SAVE, com.calrevex.io.errorMessages.ERR_MISSING_FILENAME, e.getMessage());
		}

		try
		{
			IABTValue flat = space.getFlatObject((IABTObject) getSource(args));
			if (ABTError.isError(flat))
				return flat;

			IABTValue result = setFileWrite(fileName, space, args);
			if (ABTError.isError(result))
				return result;

			setupWorkspace(true);
			fileType_ = PROJECT_FILE_TYPE;
			intermediateTable_.putItemByString(KEY_PROJECT, flat);
			saveHashTableToLocalFile(args);

			return null;
		}
		catch (ABTException e)
		{
			return new ABTError(getClass(), MOD_SAVE, com.calrevex.io.errorMessages.ERR_EXCEPTION_OCCURRED, e.getMessage());
		}
		finally
		{
			cleanupWorkspace();
		}
	}
}
