package com.calrevex.api.com;

/**
 * Constants used by  PMRule
 */
public interface kIABTPMRuleConstants
{

    // EV methods for calcEV
    final static int EV_PCTUSERENTERED                      = 0;
    /**
     * EV_PCTUSERENTERED is 0, so an unset method value selects it.
     */
    final static int EV_PCTEXPENDED                         = 1;

}
