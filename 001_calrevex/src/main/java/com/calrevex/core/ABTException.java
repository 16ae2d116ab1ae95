package com.calrevex.core;

/**
 * A checked exception that carries an ABTError.
 */
public class ABTException extends Exception
{
	private static final long serialVersionUID = 1L;

	private ABTError error_;

	public ABTException(String message)
	{
		super(message);
	}

	public ABTException(ABTError error)
	{
		super(error == null ? null : error.getMessage());
		error_ = error;
	}

	/**
	 * @return the error this exception carries, or null
	 */
	public ABTError getError()
	{
		return error_;
	}
}
