package com.calrevex.api.com;

/**
 * Various constants used internally by ABTObjectCOM.
 */
public interface kIABTRuleConstants
{
  /** used by setInsertionPoint */
  public final static int kMILESTONE = -1;
  public final static int kTASK = -2;

  /** used by MoveUtility */
  public final static int kMOVEBRANCH = 1;
  /**
   * Neither move option is 0, so an unset int matches no move option.
   */
  public final static int kMOVETOLAST = 2;

  /** used by ValidateFactory */
  public final static int kDocumentBase   = 1;

  /** used by MMAction */
  public final static int kDays 		= 0;
  public final static int kHours 		= 1;
  public final static int kCost 		= 2;
  public final static int kQuantity 		= 3;

  /** used by TaskRestore */
  public final static int UNKNOWN_TYPE = 1;
  public final static int PROJECT_TYPE = 2;
  public final static int TASK_TYPE    = 3;
  public final static int IPD_TYPE     = 4;

  /** 
	* custom fields variable types 	
	* these byte constants must be used as the type of a custom field applied to a ABTBlobCOM
	* other types will default to VT_VARIANT
	*/
	public final static int CUST_STRING		= 1;			// ABTString
	/**
	 * These storage type codes overlap the field type codes below; CUST_STRING and CUST_DATE are
	 * both 1, so the two groups must not be mixed.
	 */
	public final static int CUST_SHORT		= 5;			// ABTShort
	public final static int CUST_LONG		= 4;			// ABTLong
	public final static int CUST_DOUBLE		= 8;			// ABTDouble
	public final static int CUST_TIMESTAMP	= 11;			// ABTTime

	public final static int CUST_BINARY		= -2;			// ABTBinary type -- this isn't a byte that can be stored..

	// valid values for customfieldNumArray[x].type
	public final static int CUST_MONEY		= 0;			// double
	public final static int CUST_DATE		= 1;			// ABTDate
	public final static int CUST_TIME		= 2;			// ABTTime (double)
	public final static int CUST_BOOLEAN	= 3;			// boolean
	public final static int CUST_PERCENT	= 4;			// ABTPercentFx
	public final static int CUST_ENUM		= 5;			// ABTVariant
	public final static int CUST_REFERENCE	= 6;			// ABTVariant
	public final static int CUST_MEMO		= 7;			// MEMO field behaves like a DICTIONARY
	public final static int CUST_AGGREGATE	= 8;			// ABTDate (backwards compatibility)

	// valid values for customfieldNumArray[x].aggregate
	public final static int CUST_UNKNOWN	 = 0;
	/**
	 * An aggregate of 0 means unknown. Values 1 to 4 select sum, minimum, maximum or average.
	 */
	public final static int CUST_SUM		 = 1;
	public final static int CUST_MINIMUM	 = 2;
	public final static int CUST_MAXIMUM	 = 3;
	public final static int CUST_AVERAGE	 = 4;
	
  /** Resource Units */
  public final static int RES_DAYS                    = 0;
  /**
   * Resource units match kDays to kQuantity value for value, 0 to 3.
   */
  public final static int RES_HOURS                   = 1;
  public final static int RES_COST                    = 2;
  public final static int RES_QUANTITY                = 3;
  
  /** Resource Unit ChangeRate */
  public final static int RES_DAILY                   = 0;
  /**
   * Unlike DEP_PERCENT in kIABTMMRuleConstants, which is 1, the percent rate here is 2, so the two
   * sets do not interchange.
   */
  public final static int RES_WEEKLY                  = 1;
  public final static int RES_PERCENT                 = 2;
  
	/* E_EVDIST kinds of Earned Dist */
	public final static int EP_UNIFORM		= 0; 		//	0            0
	public final static int EP_FIXED			= 1;		//	0            100%
	public final static int EP_CONTOUR		= 2;		//	50%          50%
	public final static int EP_FRONT			= 3;		//	100%         0
	public final static int EP_BACK			= 4;		//	0            100%


}
