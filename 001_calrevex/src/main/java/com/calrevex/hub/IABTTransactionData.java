package com.calrevex.hub;

import com.calrevex.core.ABTArray;

/**
 Internal transaction data item.
 */

interface IABTTransactionData
{
    // Methods

  /**  Rolls one transaction data item up into the next transaction item.
    */
    public IABTTransactionData rollUp(IABTTransactionData theTransactionData);

  /**  Copies the contents of the transaction data.
    */
    public IABTTransactionData copyData();

    /**
     * The item's state travels as an ABTArray. copyData and rollUp both return items of this same
     * type.
     */
    public void setDataArray(ABTArray theArray);

    public ABTArray getDataArray();

  /**  Reinitializes the internal data values of the transaction data
    *  item.
    */
    public void cleanup();

}
