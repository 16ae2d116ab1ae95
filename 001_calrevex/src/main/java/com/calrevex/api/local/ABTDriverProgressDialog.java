/*
 * Shows a modal-less AWT progress dialog that also acts as a progress listener. A worker calls
 * OnStatus for each report: it updates the status text, the report type and the bar value, and
 * returns false once Cancel is pressed or the window is closed, so the worker knows to stop.
 * ReadyToListen turns true after the first paint. EndStatus disposes the dialog and any frame it
 * created for itself.
 */
package com.calrevex.api.local;

import com.calrevex.core.ABTError;
import com.calrevex.core.ABTProgressReport;
import com.calrevex.core.IABTValue;
import com.calrevex.idl.IABTProgressListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

class ABTDriverProgressDialog extends Dialog implements IABTProgressListener {
	myProgress progressbar;
	Button cancelButton;
	Label status;
	int type_ = -1;
	boolean keepgoing;
	boolean bDisableCancel_;
	private boolean painted = false;
	private Frame ownedFrame_ = null;

	/**
	 * Sunken-frame canvas that fills a bar for percent reports and prints the raw number for count
	 * reports.
	 */
	private class myProgress extends Canvas {	
		private int		value = 0;
		private Rectangle		bounds = null;
		private int	textPos = -1;

		public myProgress() {
		}

		public void paintPercent(Graphics g) {
			// Fill width scales the inner width by value/100, e.g. width 300 and value 50 give
			// (295/100)*50 = 147 pixels.
			g.fillRect(2,2,(int)((double)(bounds.width-5)/(double)100*value),
			bounds.height-5);
		}

		public void paintCount(Graphics g) {
			// The baseline is computed once from the first Graphics' font, e.g. height 30 and font
			// height 15 give 7+10 = 17.
			if (textPos == -1) {
				FontMetrics fm = g.getFontMetrics();
				int fontheight = fm.getHeight();
				
				textPos = ((bounds.height - fontheight) / 2) + 10;
			}
			
			g.drawString(String.valueOf(value),3,textPos);
		}

		public void paint(Graphics g) {
			// Bounds are cached on first paint; the dialog is not resizable, so the size is not
			// expected to change.
			if (bounds == null) {
				bounds = getBounds();
			}
			
			g.setColor(Color.darkGray);
			g.drawRect(0,0,bounds.width - 1, bounds.height - 1);
			g.setColor(Color.white);
			g.drawLine(1,bounds.height - 2,bounds.width-2,bounds.height-2);
			g.drawLine(bounds.width-2,bounds.height-2,bounds.width-2,1);
			g.setColor(Color.black);
			g.drawLine(1,1,bounds.width-2,1);
			g.drawLine(1,1,1,bounds.height-2);
			g.setColor(Color.blue);

			// 201: percent report, 202: count report
			if (type_ == 201)
				paintPercent(g);
			else if (type_ == 202)
				paintCount(g);
			
			painted = true;
		}

		// sets the value of this progress bar.
		public void setValue(int value) {
			this.value = value;
			// repaint lets AWT redraw later rather than painting on the caller's thread.
			repaint();
		}   

	}

	/**
	 * A null title still goes through the owner-creating constructor.
	 */
	public ABTDriverProgressDialog (boolean bDisableCancel) {
		this(null, bDisableCancel);
	}
	
	public ABTDriverProgressDialog (String title, boolean bDisableCancel) {
		// A hidden Frame is made as owner and kept so EndStatus can dispose it too.
		this(new Frame(), title, bDisableCancel);
		ownedFrame_ = (Frame)getOwner();
	}

	public ABTDriverProgressDialog (Frame parent, String title, boolean bDisableCancel) {
		super(parent);
		
		bDisableCancel_ = bDisableCancel;
		
		if (title != null) {
			this.setTitle(title);
		}
		
		keepgoing = true;

		// The Cancel label comes from the resource message for RESOURCE_CANCEL_BUTTON_TEXT.
		ABTError error = new ABTError(this.getClass(),"",errorMessages.RESOURCE_CANCEL_BUTTON_TEXT,null);

		cancelButton = new Button(error.getMessage());

		// When cancel is disabled, keepgoing can still turn false through the window-closing
		// event.
		if (bDisableCancel_) {
			cancelButton.setEnabled(false);
		}
		
		progressbar = new myProgress();
		status = new Label("");
		setLayout(new BorderLayout());
		setResizable(false);
		setBackground(Color.lightGray);
		setSize(new Dimension(400,100));

		add(status,BorderLayout.NORTH);

		Panel p = new Panel();
		Panel p1 = new Panel();
		Panel p2 = new Panel();
		p.setLayout(new BorderLayout());
		p1.setLayout(new BorderLayout());
		p2.setLayout(new BorderLayout());
		p1.add(progressbar,BorderLayout.CENTER);
		p1.add(new Label("   "), BorderLayout.EAST);
		p2.add(p1,BorderLayout.CENTER);
		p2.add(cancelButton, BorderLayout.EAST);
		p.add(p2,BorderLayout.CENTER);
		p.add(new Label("   "), BorderLayout.WEST);
		p.add(new Label("   "), BorderLayout.EAST);
		
		cancelButton.setFont(new Font("Dialog",Font.BOLD,12));
		add(p, BorderLayout.CENTER);
		add(new Label("   "), BorderLayout.SOUTH);
		status.setAlignment(Label.LEFT);
		status.setBounds(20,10,280,50);
		status.setFont(new Font("Dialog",Font.BOLD,12));

		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				keepgoing = false;
			}
		});

		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();

		// Centres on screen, e.g. a 1024x768 screen gives the location (312, 334).
		setLocation((s.width - d.width)/2, (s.height - d.height)/2);		
	}
	
	protected void processWindowEvent(java.awt.event.WindowEvent e) {
		// Closing does not dispose the window; it only raises the stop flag, which the worker sees
		// on its next OnStatus.
		if(e.getID() == java.awt.event.WindowEvent.WINDOW_CLOSING) {
			keepgoing = false;
		}
	}

	public synchronized boolean OnStatus (ABTProgressReport p) {
		status.setText("    " + p.getMessage());
		type_ = p.getType();
		IABTValue v = p.getInfo();

		// A report without info changes the text and type but leaves the bar value as it was.
		if (v != null) {
			progressbar.setValue(v.intValue());
		}

		return keepgoing;
	}

	public synchronized void EndStatus () {
		this.dispose();
		if (ownedFrame_ != null) {
			ownedFrame_.dispose();
		}
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		painted = true;		
	}
	
	public boolean ReadyToListen () {
		return painted;
	}
}
