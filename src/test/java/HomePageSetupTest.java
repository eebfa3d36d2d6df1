/*
 * Tests the home page setup applet by running it inside a fake host. start builds a proxy stub and
 * context from name/value pairs, and init reads the display string into the two lists. The tests
 * then press buttons by label and compare list contents with rows named by their index into ROWS.
 * The display string is a run of two-digit row numbers ended by 98. Ok sends the string back
 * through showDocument, which the context proxy records in calls.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

// Drives the applet as its host does: parameters, code base and context come through an AppletStub
public class HomePageSetupTest
{
	/**
	 * Indexed by the two-digit numbers of the display string. Dashed entries are section headers,
	 * which Add and Add All skip. The last section, rows 15 to 17, appears in the available list
	 * only when a stringQv parameter is given, even an empty one.
	 */
	private static final String ROWS[] = {"---Personal Information---", "Advisories", "Tasks",
		"-------Charts & Graphs------", "CAE Category Totals", "Campaign Totals", "Constituent Count",
		"Constituent Totals", "Preferred Years Count", "-------------Reports-------------",
		"Home Page Reports", "On-Demand Reports", "-----------Hyperlinks-----------", "Sage Resources",
		"Research Links", "--------Visual Analyzer--------", "Standard", "Custom"};
	// What the applet context received: the method name and its arguments
	private final ArrayList<String> calls = new ArrayList<String>();
	private HomePageSetup applet;
	private List listIn, listOut;

	/**
	 * Arguments alternate name and value, so an odd count throws on the last name. Each call
	 * replaces applet, listIn and listOut but keeps calls.
	 */
	private void start(String... params) throws Exception
	{
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2)
		{map.put(params[i], params[i + 1]);}
		AppletContext context = (AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletContext.class}, (proxy, method, args) ->
			{
				calls.add(method.getName() + " " + Arrays.toString(args));
				return null;
			});
		URL codeBase = new URL("http://localhost/apps/setup/");
		// Answers only getParameter, getCodeBase and getAppletContext; any other stub method
		// returns null.
		AppletStub stub = (AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletStub.class}, (proxy, method, args) ->
			method.getName().equals("getParameter") ? map.get(args[0]) :
			method.getName().equals("getCodeBase") ? codeBase :
			method.getName().equals("getAppletContext") ? context : null);
		applet = new HomePageSetup();
		applet.setStub(stub);
		applet.init();
		// Relies on the applet adding the available list first and the chosen list second.
		listIn = (List)applet.getComponent(0);
		listOut = (List)applet.getComponent(1);
	}

	// Delivers a click on a button, or a double-click on a list
	private void click(Component component)
	{
		// An AWT List reports a double-click on an item as an ActionEvent, so this one event
		// serves both kinds of control.
		component.dispatchEvent(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
	}

	private void click(String label)
	{
		for (Component component : applet.getComponents())
		{
			// A label that matches no button clicks nothing, so a mistyped label shows up only as
			// a failed assertion.
			if (component instanceof Button && ((Button)component).getLabel().equals(label))
			{click(component);}
		}
	}

	private static java.util.List<String> rows(int... tableNumbers)
	{
		ArrayList<String> names = new ArrayList<String>();
		for (int n : tableNumbers)
		{names.add(ROWS[n]);}
		return names;
	}

	private static java.util.List<String> items(List list)
	{
		return Arrays.asList(list.getItems());
	}

	@Test
	public void startLoadsTheDisplayString() throws Exception
	{
		start("stringDisplay", "100198");
		assertEquals(rows(10, 1), items(listOut));
		assertEquals(rows(0, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14), items(listIn));
		start("stringDisplay", "1698", "stringQv", "");
		assertEquals(rows(16), items(listOut));
		// Items 13 to 16 of the available list: row 16 is chosen, so row 17 follows row 15
		// directly.
		assertEquals(rows(13, 14, 15, 17), items(listIn).subList(13, 17));
		// Without its "98" terminator the display string cannot be read
		start("stringDisplay", "0105");
		// calls is not cleared between starts, so this also checks that the two earlier starts
		// sent nothing to the context.
		assertTrue(calls.get(0).startsWith("showStatus [Init and Load error"), calls.toString());
	}

	@Test
	public void addMovesTheSelectedRowToTheEnd() throws Exception
	{
		start("stringDisplay", "0598");
		listIn.select(2);
		click("Add >>");
		// Row 2 goes after the existing row 5, not in ROWS order, and becomes the selection.
		assertEquals(rows(5, 2), items(listOut));
		assertEquals(1, listOut.getSelectedIndex());
		listIn.select(1);
		click(listIn);
		assertEquals(rows(5, 2, 1), items(listOut));
		assertEquals(2, listOut.getSelectedIndex());
		// A section header is refused, and with nothing selected nothing happens
		listIn.select(0);
		click("Add >>");
		listIn.deselect(0);
		click("Add >>");
		assertEquals(rows(5, 2, 1), items(listOut));
		assertEquals(rows(0, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14), items(listIn));
	}

	@Test
	public void removeReturnsTheRowToItsPlace() throws Exception
	{
		start("stringDisplay", "051098");
		listOut.select(0);
		click("<< Remove");
		assertEquals(rows(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14), items(listIn));
		// Row 5 goes back between rows 4 and 6 and is selected there, at index 5.
		assertEquals(5, listIn.getSelectedIndex());
		listOut.select(0);
		click(listOut);
		assertEquals(rows(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14), items(listIn));
		assertEquals(10, listIn.getSelectedIndex());
		assertEquals(0, listOut.getItemCount());
	}

	@Test
	public void moveUpAndDownStopAtTheEnds() throws Exception
	{
		start("stringDisplay", "01020598");
		listOut.select(0);
		click("Move Up >>");
		// Move Up on the first row leaves the order as it is.
		assertEquals(rows(1, 2, 5), items(listOut));
		click("Move Down >>");
		assertEquals(rows(2, 1, 5), items(listOut));
		assertEquals(1, listOut.getSelectedIndex());
		click("Move Down >>");
		click("Move Down >>");
		// The second Move Down finds row 1 already last and changes nothing.
		assertEquals(rows(2, 5, 1), items(listOut));
		click("Move Up >>");
		assertEquals(rows(2, 1, 5), items(listOut));
	}

	@Test
	public void addAllAndClearAll() throws Exception
	{
		start("stringDisplay", "1398");
		click("Add All >>");
		// Add All appends every non-header row still available, in list order, after the chosen
		// row 13.
		assertEquals(rows(13, 1, 2, 4, 5, 6, 7, 8, 10, 11, 14), items(listOut));
		assertEquals(rows(0, 3, 9, 12), items(listIn));
		click("<< Clear All");
		assertEquals(rows(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14), items(listIn));
		assertEquals(0, listOut.getItemCount());
	}

	@Test
	public void okLoadsTheSaveRequest() throws Exception
	{
		start("stringUser", "jdoe", "stringDisplay", "140198");
		listOut.select(1);
		click("Move Up >>");
		click("Ok");
		// The request URL is built relative to the code base. DString holds the chosen rows in
		// their new order, 01 then 14, with the 98 terminator.
		assertEquals("[showDocument [http://localhost/apps/setup/../../scripts/mill/milleis.dll"
			+ "?HomePage?User=jdoe&DString=011498, _self]]", calls.toString());
	}
}
