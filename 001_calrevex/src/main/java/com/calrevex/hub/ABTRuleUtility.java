package com.calrevex.hub;

/**
 * The base of the rule classes that plug into an object rule, such as the field rules.
 */
public abstract class ABTRuleUtility
{
}
