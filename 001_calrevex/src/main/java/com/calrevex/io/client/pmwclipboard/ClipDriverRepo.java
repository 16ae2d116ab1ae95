/*
 * Holds the single repository-backed clip driver; its driver name is what makes UsingHTTPDriver
 * true, and DeleteInstance drops it so the next GetInstance creates a new one.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTObjectSpace;

public final class ClipDriverRepo extends ClipDriver implements IABTDriverConstants {
private static ClipDriverRepo m_ClipDriverRepo=null;

private ClipDriverRepo(IABTObjectSpace o, String driverName) {
	super(o, driverName);
}

public static final ClipDriverRepo GetInstance(IABTObjectSpace o) {
	if (null==m_ClipDriverRepo) m_ClipDriverRepo = new ClipDriverRepo(o, "com.calrevex.io.repostream.RepoStreamDriver");
	return m_ClipDriverRepo;
}

public static final void DeleteInstance() {
	m_ClipDriverRepo=null;
}
}
