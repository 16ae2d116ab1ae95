/*
 * Holds the single file-backed clip driver, created on the first GetInstance with the file driver
 * name and dropped by DeleteInstance so the next request builds a new one.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTObjectSpace;

public final class ClipDriverFile extends ClipDriver {
private static ClipDriverFile m_ClipDriverFile=null;

private ClipDriverFile(IABTObjectSpace o) {
	super(o, "com.calrevex.io.client.pmwfile.ABTIOPMWFileDriver");
}

public static final ClipDriverFile GetInstance(IABTObjectSpace o) {
	if (null==m_ClipDriverFile) m_ClipDriverFile = new ClipDriverFile(o);
	return m_ClipDriverFile;
}

public static final void DeleteInstance() {
	m_ClipDriverFile=null;
}
}
