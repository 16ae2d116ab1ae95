package com.calrevex.io.client.xmlfile.exporters.owb;

import com.calrevex.blob.ABTCalendar;
import com.calrevex.blob.ABTCurve;
import com.calrevex.blob.ABTSegment;
import com.calrevex.blob.ABTSegmentList;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTObject;
import com.calrevex.idl.IABTObjectSpace;

/**
 * The ABTCurveExporter class is used to export curve blob data (ABTCurve datatype) from Open
 * Workbench to an XML file, including its segments and, where they differ from the default,
 * the segment calendars.
 */
public class ABTCurveExporter extends Exporter
{
    /**
     * Constructor
     * 
     * @param os override current object space
     * @param xmlFile override current xml file
     */
    public ABTCurveExporter(IABTObjectSpace os, XMLFile xmlFile)
    {
        super(os, xmlFile);
    }

    /**
     * Not used for curves; use export(ABTCurve, String, ABTCalendar).
     * 
     * @see com.calrevex.io.client.xmlfile.exporters.owb.Exporter#export(com.calrevex.idl.IABTObject)
     */
    public IABTValue export(IABTObject obj)
    {
        return null;
    }

    /**
     * Writes one Curve element. A null curve writes nothing. name and the curve's type and default
     * are written as attributes.
     */
    public IABTValue export(ABTCurve curve, String name, ABTCalendar defaultCalendar) throws Throwable
    {
        if (curve == null)
            return null;

        file_.beginChildren();

        //
        // <Curve>
        file_.beginElement(CURVE_ELEMENT, true);
        file_.writeAttribute("name", name);
        file_.writeAttribute("type", "" + curve.getType());
        file_.writeAttribute("default", "" + curve.getDefault());
        // One calendar exporter is shared by all segments. Its export resets its own state on each
        // call.
        ABTCalendarExporter calExporter = new ABTCalendarExporter(this.space_, this.file_);
        //
        // <Segments>
        ABTSegmentList segments = curve.getSegments();
        int segmentsSize = (segments == null) ? 0 : segments.size();

        if (segmentsSize > 0)
        {
            file_.closeElement();
            file_.beginCollection(SEGMENTS_ELEMENT);
            for (int i = 0; i < segmentsSize; i++)
            {
                ABTSegment segment = segments.getSegment(i);
                //
                // <Segment>
                file_.beginElement(SEGMENT_ELEMENT, true);
                // Each segment writes its start, finish and rate. A segment calendar is nested
                // only when it differs from defaultCalendar, which must be non-null.
                file_.writeAttribute("start", format(segment.getStart(), 9));
                file_.writeAttribute("finish", format(segment.getFinish(), 9));
                file_.writeAttribute("rate", "" + segment.getRate());
                ABTCalendar calendar = segment.getCalendar();
                //
                // only export the segment calendar when it differs from the default calendar
								if (calExporter.needToExport(calendar, defaultCalendar))
								{
									file_.closeElement();
									// A null resource makes the calendar exporter write its own
									// Calendar wrapper inside the Segment.
									calExporter.export(calendar, defaultCalendar, null);
									file_.endElement(SEGMENT_ELEMENT);
								}
								else
								{
									file_.endElement();
								}
                // </Segment>
            }
            // </Segments>
            file_.endCollection(SEGMENTS_ELEMENT);
            // </Curve>
            file_.endElement(CURVE_ELEMENT);
        }
        else
        {
            // A curve with no segments is written as an empty element.
            file_.endElement();
        }

        // This pairs with beginChildren at the top of the method.
        file_.endChildren();
        return null;
    }

}
