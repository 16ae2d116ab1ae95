package com.calrevex.objectModel.pm;

/**
 * The project-management rule names under the object-model package. All of them come from
 * idl.IABTPMRuleConstants: a name inherited along two paths from the same interface is not
 * ambiguous, whereas a name declared here as well would be.
 */
public interface IABTPMRuleConstants extends com.calrevex.idl.IABTPMRuleConstants
{
}
