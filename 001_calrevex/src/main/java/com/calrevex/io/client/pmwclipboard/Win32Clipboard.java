/*
 * Wraps native routines in a library loaded at class initialization, passing byte arrays both
 * ways; one copy/paste pair handles a fragment and a second pair a separate info block.
 */
package com.calrevex.io.client.pmwclipboard;

class Win32Clipboard 
{
	static 
	{
	    // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
	    // fails to initialize.
	    System.loadLibrary("npJavaClipbd");
	}

    private native void ABTWin32ClipboardCopy(byte []pmwFragment);
    private native byte[] ABTWin32ClipboardPaste();

    private native void ABTWin32ClipInfoCopy(byte []pmwFragmentInfo);
    private native byte[] ABTWin32ClipInfoPaste();

    public void Copy(byte []pmwFragment) {
        ABTWin32ClipboardCopy(pmwFragment);
    }

    public byte[] Paste() {
        byte [] pmwFragment = ABTWin32ClipboardPaste();
    	return pmwFragment;
    }
    public void InfoCopy(byte []pmwFragmentInfo) {
        ABTWin32ClipInfoCopy(pmwFragmentInfo);
    }

    public byte[] InfoPaste() {
        byte [] pmwFragmentInfo = ABTWin32ClipInfoPaste();
        return pmwFragmentInfo;
    }

}
