import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HomePageSetup extends BApplet
{
	private static final long serialVersionUID = 3819459844960500219L;
// Main variables
	private int nNumberofRows = 15; 
	private int nLastRow      = 15; 
	/**
	 * Sized for the optional rows up front (15 + 3 = 18), so indices 15 to 17 always exist even
	 * when the stringQv rows are not counted.
	 */
	private String sTN[] = new String[nNumberofRows + 3];
	private int    nDD[] = new int [nNumberofRows + 3];
	/**
	 * The display string is two-digit table numbers ended by "98", so "0105" + "98" selects rows 1
	 * and 5, and the default "98" selects nothing.
	 */
	private String stringUser = "", stringDisplay = "98";
// Possible Parameters
	private final String PARAM_stringUser = "stringUser", 
		PARAM_stringDisplay = "stringDisplay", 
		PARAM_stringTarget = "stringTarget", 
		PARAM_stringQv = "stringQv";
// Controls
	private Label m_labelHelp = new Label(""), m_labelSave = new Label("");
   private Button
   m_buttonIn      = new Button("Add >>"), 
   m_buttonOut     = new Button("<< Remove"), 
   m_buttonAddAll  = new Button("Add All >>"),
   m_buttonClearAll= new Button("<< Clear All"),
   m_buttonMoveUp  = new Button("Move Up >>"),
   m_buttonMoveDown= new Button("Move Down >>"),
   m_buttonOk      = new Button("Ok");
   private List
   m_listIn        = new List(20, false),
   m_listOut       = new List(20, false);
// Applet info
	public String getAppletInfo()
	{
		return "Name: HomePageSetup\r\n" +
		"Created with Microsoft Visual J++ Version 6.0";
	}
	public String[][] getParameterInfo()
	{
	String[][] info =
	{
		{ PARAM_stringUser, "String", "User Login" },
		{ PARAM_stringDisplay, "String", "Defined Display Table Number String" },
		{ PARAM_stringTarget, "String", "Browser Target" },
		{ PARAM_stringQv, "String", "Visual Analyzer" }
	};
	return info;
	}
	public void init()
	{
		String param = getParameter("background");
	   super.init();
	   if (param != null)
	   {
	  	  setBackground(stringToColor(param));
	   }
	   else
	   {
	  	  setBackground(stringToColor("FFFFFF"));
	   }
	// Set null layout so objects are created at absolute positions.
		setLayout(null);
		m_listIn.setBackground(getBackground());
		m_listOut.setBackground(getBackground());
		m_buttonIn.setBackground(getBackground());
		m_buttonOut.setBackground(getBackground());
		m_buttonMoveUp.setBackground(getBackground());
		m_buttonMoveDown.setBackground(getBackground());
		m_buttonAddAll.setBackground(getBackground());
		m_buttonClearAll.setBackground(getBackground());
		m_buttonOk.setBackground(getBackground());
		m_labelHelp.setBackground(getBackground());
		m_labelSave.setBackground(getBackground());
		if ((param = getParameter(PARAM_stringUser)) != null)
		{stringUser = param;}
		if ((param = getParameter(PARAM_stringDisplay)) != null)
		{stringDisplay = param;}
		// Only the presence of stringQv matters, and it must be checked before InitArrays so rows
		// 15 to 17 get nDD set and become visible.
		if (getParameter(PARAM_stringQv) != null)
		{
			nNumberofRows += 3;
			nLastRow += 3;
		}
		addObject(m_listIn, 2,2,160,270);
		addObject(m_listOut, 274,2,160,270);
		addObject(m_buttonIn, 166,7,100,20);
		addObject(m_buttonOut, 166,32,100,20);
		addObject(m_buttonMoveUp, 166,57,100,20);
		addObject(m_buttonMoveDown, 166,82,100,20);
		addObject(m_buttonAddAll, 166,140,100,20);
		addObject(m_buttonClearAll, 166,165,100,20);
		addObject(m_buttonOk, 166,225,100,35);
		addObject(m_labelHelp, 60,283,300,16);
		addObject(m_labelSave, 145,297,250,16);
		m_labelHelp.setText("Use the buttons, or double-click to add and remove options.");
		m_labelSave.setText("Click Ok to save the list.");
		try
		{
			InitArrays();
			LoadSelectedList();
			LoadAvailableList();
		}
		catch (Exception e)
		{
			getAppletContext().showStatus("Init and Load error: " + e);
			System.out.println("Init and Load error");
			// On a load failure the applet stops rather than showing partial lists.
			stop();
		}
	}
	public void paint(Graphics g)
	{
		super.paint(g);
		g.setColor(Color.black);
		Rectangle r = getBounds();
		g.drawRect(r.x+1, r.y+1, r.width-2, r.height-2);
	}
	public void PublicInit()
	{
		InitArrays();
	}
	public int PublicTest()
	{
	return 99;
	}
// Setup all arrays ahead of time so they can be used over and over.
	private void InitArrays()
	{
	// Entries with a 0 in nDD are section headers that cannot be selected
		int nIndex;
		// Default every row to selectable first; the header rows below are then overridden to 0.
		for (nIndex = 0; nIndex < nNumberofRows; nIndex++)
		{
			nDD[nIndex]   = 1;
		}
		sTN[0]    = new String("---Personal Information---");
		nDD[0]     = 0;
		sTN[1]    = new String("Advisories");
		sTN[2]    = new String("Tasks");
		sTN[3]    = new String("-------Charts & Graphs------");
		nDD[3]    = 0;
		sTN[4]    = new String("CAE Category Totals");
		sTN[5]    = new String("Campaign Totals");
		sTN[6]    = new String("Constituent Count");
		sTN[7]    = new String("Constituent Totals");
		sTN[8]    = new String("Preferred Years Count");
		sTN[9]    = new String("-------------Reports-------------");
		nDD[9]     = 0;
		sTN[10]   = new String("Home Page Reports");
		sTN[11]   = new String("On-Demand Reports");
		sTN[12]   = new String("-----------Hyperlinks-----------");
		nDD[12]    = 0;
		sTN[13]   = new String("Sage Resources");
		sTN[14]   = new String("Research Links");
		sTN[15]   = new String("--------Visual Analyzer--------");
		nDD[15]    = 0;
		sTN[16]   = new String("Standard");
		sTN[17]   = new String("Custom");
	}
// Fill the available list with every table not already in the display string
	private void LoadAvailableList()
	{
		int nRowIndex;
		// Rows are added in table-number order, which InsertInList depends on to keep the
		// available list sorted; header rows are kept as anchors.
		for (nRowIndex = 0; nRowIndex < nLastRow; nRowIndex += 1)
		{
		// Break the display string into integers so we can compare them to the java table number
			int nDisIndex = 0;
			boolean bStillWorking = true;
			boolean bFound = false;
			while (bStillWorking == true && bFound == false)
			{
				// Each table number is two decimal digits, e.g. "12" gives 1 * 10 + 2 = 12; the
				// string must end in "98" or charAt runs past its end.
				int nTempNum = (Character.digit(stringDisplay.charAt(nDisIndex), 10) * 10) + Character.digit(stringDisplay.charAt(nDisIndex + 1), 10);
			// Quit looking if we find the end of the string.
				if (nTempNum == 98)
				{bStillWorking = false;}
				else
				{
				// If we find a matching number, it is already selected.
	            	if (nRowIndex == nTempNum)
					   bFound = true;
				}
				nDisIndex = nDisIndex + 2;
			}
			if (bFound == false)
				m_listIn.add(sTN[nRowIndex], -1);
		}
	} 
// Fill the selected list from the table numbers in the display string
	private void LoadSelectedList()
	{
		boolean bStillWorking = true;  
		int  nDisIndex = 0;
		while (bStillWorking == true)
		{
		// Break the display string into integers so we can compare them to the java table number
			int nTempNum = (Character.digit(stringDisplay.charAt(nDisIndex), 10) * 10) + Character.digit(stringDisplay.charAt(nDisIndex + 1), 10);
		// Quit looking if we find the end of the string.
			if (nTempNum == 98)
			{bStillWorking = false;}
			else
			{
			   m_listOut.add(sTN[nTempNum], -1);
			}
			nDisIndex = nDisIndex + 2;
		}
	} 
// After looking up the table names build a display string from it
	private boolean BuildOutputString()
	{
	// loop through displayed items and create a string
		int nTotalItems = m_listOut.getItemCount();
		int nThisTableId; 
		String stringTemp = new String("");
		for (int x = 0; x < nTotalItems; x++)
		{
			nThisTableId  = LocateTableName(m_listOut.getItem(x));
			if (nThisTableId < 10)
			{
			   // Pads to two digits, e.g. 5 becomes "05", to match the fixed-width format read
			   // back by LoadSelectedList.
			   stringTemp = stringTemp + "0" + nThisTableId;
			}
			else
			{
		   	   stringTemp = stringTemp + nThisTableId;
			}
		}
		// The terminator is required; readers stop only at "98", which no table number reaches.
		stringTemp = stringTemp + "98";
		stringDisplay = stringTemp;
		return true;
	}
// Given a table name find its table number
	private int LocateTableName( String stringTable ) 
	{
		boolean bStillWorking = true;
		int nRowIndex = 0;
		// Only the first nNumberofRows names are searched, so hidden rows return -1.
		while (bStillWorking == true && nRowIndex < nNumberofRows)
		{
			if (stringTable.equals(sTN[nRowIndex]))
			{bStillWorking = false;}
			else
			{nRowIndex = nRowIndex + 1;}
		}
		if (bStillWorking == false)
		{return nRowIndex;}
		else
		{return -1;}
	}
// Insert an item in the in list.  a nugget is required to relocate an item in a sorted list
	private boolean InsertInList( String stringTable, boolean bSelectItem )
	{
		int     j = m_listIn.getItemCount();
	// Nugget - Pick a table id that forces insersion before the 0 toggle
		int nugget = LocateTableName(stringTable);
		// Inserts before the first item with a larger table number, e.g. 7 into [3, 4, 8] goes
		// before 8, so the row returns under its own section header.
		int i = 0;
		boolean bInserted = false;
		while (bInserted == false && i < j)
		{
			if (nugget < LocateTableName(m_listIn.getItem(i)))
			{
				m_listIn.add(stringTable, i);
				// Should a selected be made??
				if (bSelectItem == true)
				{m_listIn.select(i);}
				bInserted = true;
			}
			i = i + 1;
		}
	// didn't find a proper slot so add it to the end.
		if (bInserted == false)
	    	m_listIn.add(stringTable, -1);
		// False means the row was appended at the end rather than placed in order.
		return bInserted;
	}
// Add a row from the available list to the selected list
	private boolean AddRow()
	{
		try 
		{
			// With nothing selected the lookup or array access throws and the catch returns false.
			String stringA = m_listIn.getSelectedItem();
			int i = LocateTableName(stringA);
		   // Header rows (nDD 0) can never be moved to the selected list.
		   if ( nDD[i] != 1 )
		   {
			   return false;
		   }
			m_listIn.remove(m_listIn.getSelectedIndex());
			m_listOut.add(stringA, -1);
			m_listOut.select(m_listOut.getItemCount() - 1);
			return true;
		}
		catch (Exception e)
		{
				return false;
		}
	} 
// Remove a row from the selected list and insert the entry to the available list
	private boolean RemoveRow()
	{
	// make sure there is something selected
		if (m_listOut.getSelectedIndex() == -1)
		{return false;}
	// Remove line from Selected list
		String stringB = m_listOut.getSelectedItem();
		m_listOut.remove(m_listOut.getSelectedIndex());
	// Insert back to its old position
		InsertInList(stringB, true);
		return true;
	} 
// Move selected row up or down one position
	private boolean MoveRow( Object target )
	{

		int nSelectedRow = m_listOut.getSelectedIndex();
		int     j = m_listOut.getItemCount();
		int nDirection = 0;
		// Any target other than Move Up moves the row down.
		if (target == m_buttonMoveUp)
		{nDirection = -1;}
		else
		{nDirection = 1;}
	// make sure there is something selected
	// make sure neither the top nor bottom is selected and moved
		if (nSelectedRow == -1 || 
		  (nSelectedRow + nDirection) < 0 ||
		  (nSelectedRow + nDirection) > (j - 1))
		{return false;}
	// store data, skipping and readding is cleanest.
		String stringA = m_listOut.getSelectedItem();
		m_listOut.remove(nSelectedRow);
		m_listOut.add(stringA, nSelectedRow + nDirection);
	// set new selected line
		m_listOut.select(nSelectedRow + nDirection);
		return true;
	} 
// Move all items from one list to the other
	private boolean ClearList( Object target )
	{
		List lstListA, lstListB;
		if (target == m_buttonClearAll)
		{
				lstListA = m_listOut;
				lstListB = m_listIn;
		}
		else
		{
				lstListA = m_listIn;
				lstListB = m_listOut;
		}
		int nRowCount = lstListA.getItemCount();
		for (int nRowIndex = 0; nRowIndex < nRowCount; nRowIndex++)
		{
		   String stringM = lstListA.getItem(nRowIndex);
			if (lstListA == m_listOut)
		   {
		   	   // Clear All goes through InsertInList so each row returns to its sorted slot under
		   	   // its header.
		   	   InsertInList( stringM, false);
		   }
		   else
		   {
				int nTableNumber = LocateTableName(stringM);
				// Add All skips header rows, which stay behind in the available list.
				if ( nDD[nTableNumber] == 1 )
		   	   {
				   lstListB.add(stringM, -1);
			   	}
		   }
		}
		// removeAll also drops the headers, so they are re-added below in table order to act as
		// insertion anchors.
		lstListA.removeAll();
	// Print zeros to the in list
		if (lstListA == m_listIn)
		{
			for (int nRowIndex = 0; nRowIndex < nNumberofRows; nRowIndex++)
			{
				if ( nDD[nRowIndex] == 0 )
		   	   {
					lstListA.add(sTN[nRowIndex]);
				}
			}
		}
		return true;
	} 
// Build the save request and load it in the browser
	private boolean LeaveApplet( Event event )
	{
		URL location = null;
		String stringTemp = new String("");
		String stringUrl  = new String(getCodeBase().toString());
	// Create set report options request string
		if (event.target == m_buttonOk)
		{
			BuildOutputString();                               // rebuild the display string from the selected list
			// The save request is built relative to the applet's code base.
			stringTemp = stringUrl + "../../scripts/mill/milleis.dll?HomePage?User=" + stringUser + "&DString=" + stringDisplay;
		}
		try
		{
			// Any target other than Ok leaves the string empty, so URL construction fails and
			// false is returned.
			location = new URL(stringTemp);
		}
		catch (IOException e)
		{
			getAppletContext().showStatus("new URL error: " + e);
			return false;
		}
	// Open a http URL connection
		URLConnection ucon = null;
		try
		{
			ucon = location.openConnection();
		}
		catch (IOException e)
		{
			getAppletContext().showStatus("connection:" + e);
			return false;
		}	
	// Do not use browsers cache
		ucon.setUseCaches(false);
	// Load HTML String	       
		getAppletContext().showDocument(location, "_self");
		return true;
	}
// Main Event handler goes here
	public boolean action(Event event, Object what)
	{
	// Done with home page. load the one indicated by the parameters
		if (event.target == m_buttonOk)
		{LeaveApplet(event);}
		// A double-click on a list also fires an action, so it adds or removes the row the same
		// way the buttons do.
		if (event.target == m_buttonIn || event.target == m_listIn)
		{AddRow();}
		if (event.target == m_buttonOut || event.target == m_listOut)
		{RemoveRow();}
		if (event.target == m_buttonMoveUp || event.target == m_buttonMoveDown)
		{MoveRow(event.target);}
		if (event.target == m_buttonClearAll || event.target == m_buttonAddAll)
		{ClearList(event.target);}
		// Every event is reported as handled.
		return true;
	}
}
