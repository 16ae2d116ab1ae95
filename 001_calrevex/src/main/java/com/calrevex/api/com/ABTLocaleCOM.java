/*
 * Wraps an ABTLocale for COM: it reports the locale's LCID and formats or parses currency through
 * it. The locale comes from the constructor, from an LCID lookup, or later from init. The locale_
 * cache is refilled from getObject() on first use.
 */
package com.calrevex.api.com;

import com.calrevex.core.ABTLocale;

public class ABTLocaleCOM extends ABTBaseJavaCOM implements com.calrevex.api.com.IABTLocaleCOM
{
    private ABTLocale locale_;
    public ABTLocaleCOM() { this(null); }
    public ABTLocaleCOM(int lcid) { this(ABTLocale.getInstance(lcid)); }
    public ABTLocaleCOM(ABTLocale m) { super(m); }

    private ABTLocale locale() { if (locale_ == null) {locale_ = (ABTLocale)getObject();} return locale_; }

    public void init(int lcid) {
        ABTLocale locale = null;
        // A lookup that throws a RuntimeException leaves a null object instead of propagating the
        // exception.
        try{ locale = ABTLocale.getInstance(lcid);}
        catch(RuntimeException e) { locale = null;}

        setObject(locale);
        // Clearing the cache makes the next locale() call reread the new object instead of the
        // previous locale.
        locale_ = null;
    }
    public int getLCID() { return locale().getLCID(); }
    public String formatCurrency(double amount) {  return locale().formatCurrency(amount);}
    public double parseCurrency(String amount) {  return locale().parseCurrency(amount);}


    public short getClassID() { return ClassIdABTLocale; }
}
