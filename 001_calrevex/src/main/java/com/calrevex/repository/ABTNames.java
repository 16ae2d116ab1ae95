package com.calrevex.repository;

/**
 * Marker interface of the repository drivers. It declares no names of its own: everything its
 * implementers use resolves through idl.IABTDriverConstants and idl.IABTRuleConstants, and a
 * redeclared name would make those references ambiguous.
 */
public interface ABTNames
{
}
