package com.calrevex.hub;

/**
 Manages references onto an object's properties.
 */

public interface IABTReferenceSource
{
    // Methods

  /**  This method adds a reference onto another object.
    *  The notifications will go from the instigator
    *  property onto the recipient instance.
    *
    *  @param theRecipientInstance  The IABTReferenceListener interface
    *  in which to send reference notifications (the link).<br>
    *  @param theInstigatorProperty  The IABTAttribute value onto which
    *  to create the reference.<br>
    *  @param theRecipientProperty  The IABTAttribute property onto
    *  which to receive and manage object references.<br>
    *  @returns void  <br>
    */
    public void addReference(IABTUserSession theSession, IABTReferenceListener theRecipientInstance, IABTAttribute theInstigatorProperty, IABTAttribute theRecipientProperty);

  /**  This method removes a reference off of another object.
    *
    *  @param theRecipientInstance  The reference interface from which to remove the notification handler.<br>
    *  @param theRecipientProperty  The reference source property from which to remove the handler.<br>
    *  @returns void  <br>
    */
    public void removeReference(IABTUserSession theSession, IABTReferenceListener theRecipientInstance, IABTAttribute theRecipientProperty);

  /**  This method removes a reference off of another object.
    *
    *  @param theRecipientInstance  The reference interface from which to remove the notification handler.<br>
    *  @returns void  <br>
    */
    public void removeReference(IABTUserSession theSession, IABTReferenceListener theRecipientInstance);

}
