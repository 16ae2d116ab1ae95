package com.calrevex.api.com;

/**
 * Constants used by the ABTDriver interface.
 * @see com.calrevex.idl.IABTDriver
 */
public interface kIABTDriverConstants
{

    // values the SEVERITY_xxx messages have.  Indicates the importance of the message
    // compared to other messages returned to the driver.  ( 1 is most important )
    public final static int SEVERITY_ONE       = 1;
    public final static int SEVERITY_TWO       = 2;
    public final static int SEVERITY_THREE      = 3;

    // values for type of file that getMetaFile() expects
    final static int FILE_TYPE_NOT_KNOWN    = 0;
    /**
     * FILE_TYPE_NOT_KNOWN is 0, so an int that was never set reads as an unknown file type.
     */
    final static int FILE_TYPE_PROJECT      = 1;
    final static int FILE_TYPE_WORK         = 2;
    final static int FILE_TYPE_METHOD       = 3;
    final static int FILE_TYPE_GLOBAL       = 4;
    final static int FILE_TYPE_ACA          = 5;
    final static int FILE_TYPE_MPP          = 6;
    final static int FILE_TYPE_FIX          = 7;
    final static int FILE_TYPE_GRP          = 8;
    final static int FILE_TYPE_GRD          = 9;
    final static int FILE_TYPE_REPO         = 99;

    // options for initialize
    public static final int        populate        = 1;
    public static final int        save            = 2;
    /**
     * These options are plain codes, not bit flags: populate | save equals 3, the same value as
     * REFRESH.
     */
    public static final int        REFRESH         = 3;

    // used by MMDocumentStatus
    // status of a given document with the project it is in
    public final static int STAT_DELETED                  = 0;
    /**
     * STAT_DELETED is 0, so a document status that was never set reads as deleted.
     */
    public final static int STAT_MODIFIED                 = 1;
    public final static int STAT_UNCHANGED_LOCKEDBYME     = 2;
    public final static int STAT_UNCHANGED_NOT_LOCKEDBYME = 3;

    // used by called MMAcapulco fileStatus
    public final static int STAT_FILE_NOTLOCKED           = 10;
    /**
     * File statuses start at 10, so they never share a value with the document statuses 0 to 3.
     */
    public final static int STAT_FILE_LOCKEDBYME          = 11;
    public final static int STAT_FILE_LOCKEDBYOTHER      = 12;
    public final static int STAT_UNKNOWN                  = 99;

}
