/*
 * Moves copied project data between an object space and the system clipboard as Java-serialized
 * byte streams. CopyTo runs a CopyController over the tasks, teams and resources named in the
 * selection hash. It writes the resulting ClipObjects and then the object hash into one buffer,
 * writes a summary hash into a second buffer, and puts both on the clipboard. PasteFrom reads the
 * main buffer back in the same order, rebuilds the hash in the target space and passes everything
 * to a PasteController, while PasteInfo reads only the summary. After a paste, the selection hash
 * is reused to return the new objects.
 */
package com.calrevex.io.client.pmwclipboard;

import com.calrevex.core.ABTException;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTArray;
import com.calrevex.idl.IABTDriverConstants;
import com.calrevex.idl.IABTHashTable;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ClipboardIO implements IABTDriverConstants
{
    public ClipboardIO()
    {
    }

    /**
     * Any IOException, including the EOFException that ObjectInputStream raises on an empty
     * buffer, yields null rather than an exception, so callers must check for null.
     */
    public IABTHashTable PasteInfo(IABTObjectSpace space) throws ABTException
    {
        try
        {
            byte[] clipboardData = (new Win32Clipboard()).InfoPaste();
            ByteArrayInputStream byteBuffer = new ByteArrayInputStream(clipboardData);
            ObjectInputStream objBuffer = new ObjectInputStream(byteBuffer);
            
    		return space.newABTHashTable(objBuffer);
        }
        catch (IOException iox)
        {
            return null;
        }
    }

    public void PasteFrom(IABTObjectSpace space, IABTValue parentValue, IABTHashTable selectHash) throws ABTException
    {
        try
        {
            byte[] clipboardData = (new Win32Clipboard()).Paste();
            // Returning here matters because an ObjectInputStream built on zero bytes throws
            // EOFException, which would otherwise surface as a read error.
            if (clipboardData.length == 0)
                return; // an empty clipboard: nothing to paste
            ByteArrayInputStream byteBuffer = new ByteArrayInputStream(clipboardData);
            ObjectInputStream objBuffer = new ObjectInputStream(byteBuffer);

            // The read order must match the write order in CopyTo: first the ClipObjects, then the
            // hash, which is rebuilt inside the receiving space.
            ClipObjects clipObjects = (ClipObjects)objBuffer.readObject();
            clipObjects.SetBigBucket(space, space.newABTHashTable(objBuffer) );
            
            IABTObject targetProject = null;
            IABTObject beforeTaskObj = null;
            
            // Both the target project and the before-task are optional; any value that is not an
            // object leaves them null.
            IABTValue targetProjectValue = selectHash.getItemByString(IABTIOPMWCBConstants.OBJ_TARGETPROJECT);
            
            if (targetProjectValue instanceof IABTObject)
                targetProject = (IABTObject)targetProjectValue;
            
            IABTValue beforeTaskValue = selectHash.getItemByString(IABTIOPMWCBConstants.OBJ_BEFORETASK);

            if (beforeTaskValue instanceof IABTObject)
                beforeTaskObj = (IABTObject)beforeTaskValue;
            
            // The progress total is the number of tasks, subprojects and resources held in the
            // clip.
            PasteOptions pasteOptions = new PasteOptions(selectHash, clipObjects.TaskCount() + clipObjects.SubProjectCount() + clipObjects.ResourceCount());
            PasteController pasteController = 
            	 new PasteController(space, 
            			 parentValue.eval(), 
            			 clipObjects,
            			 targetProject,
            			 beforeTaskObj,
                         pasteOptions);
            
            // The targets and options have already been taken from the hash, so it is emptied and
            // then reused as the output holding the new primary objects under OBJSET_NEWOBJECTS.
            selectHash.clear();
            pasteController.Execute();
            selectHash.putItemByString(IABTIOPMWCBConstants.OBJSET_NEWOBJECTS, pasteController.GetNewPrimaryObjects());
        }
        catch (IOException iox)
        {
            throw new ABTException("Unable to read clipboard data: " + iox.getMessage());
        }
        catch (ClassNotFoundException cnfex)
        {
            throw new ABTException("Unable to read clipboard data: " + cnfex.getMessage());
        }
    }

    /**
     * Nothing is copied unless the hash holds at least one entry.
     */
    public void CopyTo(IABTObjectSpace space, IABTHashTable selectHash) throws ABTException
    {
        ByteArrayOutputStream byteBuffer = null;

        if (selectHash.isEmpty() )
            throw new ABTException(EXC_INVALID_HASH + "Empty hash table.");

        try
        {
            IABTArray srcWBSObjs = GetSelection(space, selectHash, IABTIOPMWCBConstants.OBJSET_TASKS);
            IABTArray srcTeams = GetSelection(space, selectHash, IABTIOPMWCBConstants.OBJSET_TEAMS);
            IABTArray srcRes = GetSelection(space, selectHash, IABTIOPMWCBConstants.OBJSET_RESOURCES);
            // This sum of primary items becomes the progress total, so cancel checks happen once
            // per task, team or resource.
            int primarySelCount = srcWBSObjs.size() + srcTeams.size() + srcRes.size();
            
            CopyOptions copyOpts = new CopyOptions(selectHash, primarySelCount);
            // A fresh hash is handed to the controller as its bucket and is serialized right after
            // the ClipObjects.
            IABTHashTable copyHash = space.newABTHashTable();
            
            CopyController copyController = 
            	new CopyController(space, 
                                  copyHash, 
                                  srcWBSObjs, 
                                  srcTeams, 
                                  srcRes, copyOpts);

            ClipObjects  coRec = copyController.Execute();
            IABTHashTable infoHash = coRec.ClipInfo(space);

            // 2048 bytes is only the starting capacity; the buffer grows as needed.
            byteBuffer = new ByteArrayOutputStream(2048);
            ObjectOutputStream objBuffer = new ObjectOutputStream(byteBuffer);
            objBuffer.writeObject(coRec);

            objBuffer.writeObject(copyHash);

            ByteArrayOutputStream infoBuffer = new ByteArrayOutputStream(2048);
            ObjectOutputStream infoObjBuffer = new ObjectOutputStream(infoBuffer);
            infoObjBuffer.writeObject(infoHash);

            // ObjectOutputStream buffers block data, so flushing before toByteArray ensures every
            // written byte reaches the byte arrays.
            objBuffer.flush();
            infoObjBuffer.flush();

            Win32Clipboard clipBoard = new Win32Clipboard();
            clipBoard.Copy(byteBuffer.toByteArray());
            clipBoard.InfoCopy(infoBuffer.toByteArray());
        }
        catch (IOException iox)
        {
            throw new ABTException("Unable to write clipboard data: " + iox.getMessage());
        }
    }

    /**
     * Returns a new empty array when the key is missing or not an array, so callers can call
     * size() without a null check.
     */
    private final IABTArray GetSelection(IABTObjectSpace space, IABTHashTable selectHash, String key)
    {
        IABTValue value = selectHash.getItemByString(key);

        IABTArray sel = null;

        if (value instanceof IABTArray)
            sel = (IABTArray)value;
        else
        {
            sel = space.newABTArray();
        }

        return sel;
    }
}
