/*
 * Holds integer codes for MMRule: task levels 0 to 3, the four dependency kinds, and a separate
 * pair of values.
 */
package com.calrevex.api.com;

/**
 * Constants used by  MMRule
 */
public interface kIABTMMRuleConstants
{

    // the task types
    final static int TASK_PROJECT                           = 0;
    final static int TASK_PHASE                             = 1;
    final static int TASK_ACTIVITY                              = 2;
    final static int TASK_TASK                              = 3;

    // dependency types
    final static int DEP_FINISH_START                         = 0;
    final static int DEP_START_START                          = 1;
    final static int DEP_FINISH_FINISH                        = 2;
    final static int DEP_START_FINISH                         = 3;

    /**
     * DEP_DAILY and DEP_PERCENT reuse 0 and 1 from the dependency kinds above, so the place where
     * a value is used decides which set it belongs to.
     */
    final static int DEP_DAILY                              = 0;
    final static int DEP_PERCENT                            = 1;

}
