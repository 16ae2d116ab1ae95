package com.calrevex.hub;

import com.calrevex.core.ABTArray;
import com.calrevex.core.ABTValue;

/**
* This class stores all the information required for rollback
*/
class ABTTransactionData extends ABTValue {

    // client transaction data
    IABTTransactionData data = null;
    
    // transaction data of the previous level, copied on construction
    ABTTransactionData previous = null;
    
    // Mark the current level 
    int currentLevel = -1;


    // copies the data of the previous level, if any
	protected ABTTransactionData(ABTTransactionData t, int marker)
	{
        // A new level starts from a copy of the previous level's client data and keeps a link to
        // it; a given previous level must hold non-null data.
        setLevel(marker);
	    previous = t;
	    if (previous != null)
            copyData(previous);
	}

	// wraps client data without a previous level
	protected ABTTransactionData(IABTTransactionData o)
	{
        // Level -1 with no previous level marks wrapped client data.
        this(null, -1);
        data = o;    
	}
    
    protected IABTTransactionData getData()
    {
        return data;
    }
	
	protected int getLevel()
	{
	    return currentLevel;
	}
	
	protected void setLevel(int x)
	{
	    currentLevel = x;
	}
	
	
	/**
	* Rolls this data up into the given transaction data and returns it.
	*/
	ABTTransactionData rollUp(ABTTransactionData newData)
	{
	    // Replaces newData's client data with the result of rolling this data into it, and returns
	    // the same newData.
	    newData.data = data.rollUp(newData.data);
	    return newData;
	}

    /**
    * Copies the data of another transaction data object.
    */
    void copyData(ABTTransactionData newData)
    {
        data = newData.data.copyData();
    }

    /**
    * Set core data array of this object
    */	
	protected void setDataArray(ABTArray a)
	{
	    data.setDataArray(a);
	}
	
    /**
    * Get core data array from this object
    */	
	protected ABTArray getDataArray()
	{
	    return data.getDataArray();
	}
	
	
	protected void cleanup()
	{
	    data.cleanup();
	}
	
}
